/*
 * Final type with no state, used for the EMPTY constant in EmptyHolder.
 */
package app.descriptors;

public final class EmptyImpl implements EmptyHolder {
}
