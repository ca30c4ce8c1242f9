/*
 * A SourceHolder with no data whose only behavior is printing NO_SOURCE.
 */
package app.descriptors;

public final class NoSourceElement implements SourceHolder {
    @Override
    public final String toString() {
        return "NO_SOURCE";
    }
}
