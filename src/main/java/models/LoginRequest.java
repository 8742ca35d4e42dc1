/*
 * Holds the username and password sent as the sign-in body; it offers no getters.
 */
package models;

/**
 * Body of UserAPI.loginUser.
 */
public class LoginRequest {
    private final String username;
    private final String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
