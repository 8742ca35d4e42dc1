package account;

import com.dropbox.core.v2.users.FullAccount;

/**
 * The Dropbox account that a checked token belongs to.
 */
public class AccountResult {
    public final FullAccount account;

    public AccountResult(FullAccount account) {
        this.account = account;
    }
}
