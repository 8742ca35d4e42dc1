/*
 * Only the success flag of the delete-account answer is kept.
 */
package models;

/**
 * Answer of UserAPI.deleteUser.
 */
public class DeleteUserResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
