package models;

/**
 * Answer of UserAPI.loginUser: the token on success, else the server's message.
 */
public class LoginResponse {
    private boolean success;
    private String token;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
