/*
 * On failure the message is what the register screen shows as a toast, as the existing-email test
 * expects.
 */
package models;

/**
 * Answer of UserAPI.registerUser.
 */
public class RegisterResponse {
    private boolean success;
    private String message;
    private String access;
    private String status;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getAccess() {
        return access;
    }

    public String getStatus() {
        return status;
    }
}
