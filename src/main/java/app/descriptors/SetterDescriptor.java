package app.descriptors;

/**
 * Adds nothing to CallableHolder, giving that contract a distinct setter-side type.
 */
public interface SetterDescriptor extends CallableHolder {
}
