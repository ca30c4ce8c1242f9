/*
 * Adds no members; it sits between ValueParameterBase and ConstantHolder in the hierarchy.
 */
package app.descriptors;

public interface ValueDescriptor extends ValueParameterBase {
}
