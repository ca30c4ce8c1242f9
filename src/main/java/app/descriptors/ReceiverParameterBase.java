/*
 * Adds default-value, crossinline, noinline and vararg element type queries to value parameters.
 */
package app.descriptors;

public interface ReceiverParameterBase extends ValueParameterBase {
    boolean declaresDefaultValue();

    boolean isCrossinline();

    boolean isNoinline();

    constants.ConstantValue<?> getVarargElementType();
}
