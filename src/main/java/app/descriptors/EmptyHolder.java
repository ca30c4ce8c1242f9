/*
 * Holds one shared EmptyImpl constant, created when the interface is first initialized.
 */
package app.descriptors;

public interface EmptyHolder {
    EmptyImpl EMPTY = new EmptyImpl();
}
