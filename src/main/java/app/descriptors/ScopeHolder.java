/*
 * Adds nothing to ModuleHolder; it is a common supertype for the callable, declaration and member
 * interfaces.
 */
package app.descriptors;

public interface ScopeHolder extends ModuleHolder {
}
