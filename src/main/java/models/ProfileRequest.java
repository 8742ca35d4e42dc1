package models;

/**
 * Body of UserAPI.getProfile: the app's state code and the session token.
 */
public class ProfileRequest {
    private final String state;
    private final String token;

    public ProfileRequest(String state, String token) {
        this.state = state;
        this.token = token;
    }
}
