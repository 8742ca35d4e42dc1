package models;

/**
 * Body of UserAPI.deleteUser: the app's state code and the session token.
 */
public class DeleteUserRequest {
    private final String state;
    private final String token;

    public DeleteUserRequest(String state, String token) {
        this.state = state;
        this.token = token;
    }
}
