/*
 * Unchecked exception that only carries a message, passed straight to RuntimeException.
 */
package app.error;

public final class AppException extends RuntimeException {
    public AppException(String str) {
        super(str);
    }
}
