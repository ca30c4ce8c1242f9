/*
 * A named descriptor that reports its Visibility.
 */
package app.descriptors;

public interface VisibilityHolder extends NamedDescriptor {
    Visibility getVisibility();
}
