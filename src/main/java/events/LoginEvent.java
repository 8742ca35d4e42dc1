package events;

/**
 * Result of HomeActivity.login, posted on the EventBus. The result is the token on success and
 * the message to show on failure.
 */
public class LoginEvent {
    private final boolean success;
    private final String result;

    public LoginEvent(boolean success, String result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
