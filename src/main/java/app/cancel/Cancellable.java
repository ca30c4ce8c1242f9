/*
 * Declares a single cancel operation that may throw any checked exception.
 */
package app.cancel;

public interface Cancellable {
    void cancel() throws Exception;
}
