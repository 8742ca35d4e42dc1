package auth;

/**
 * The access token that the Dropbox API accepted.
 */
public class AuthResult {
    public final String accessToken;

    public AuthResult(String accessToken) {
        this.accessToken = accessToken;
    }
}
