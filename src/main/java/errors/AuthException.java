package errors;

/**
 * A failed Dropbox authentication.
 */
public class AuthException extends Exception {
}
