/*
 * Adds nothing to CallableHolder; it only gives that contract a separate type.
 */
package app.descriptors;

public interface GetterDescriptor extends CallableHolder {
}
