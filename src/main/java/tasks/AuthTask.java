/*
 * Checks an access token by building a fresh Dropbox client and asking for the current account on
 * a background thread. Any exception is stored in a field. onPostExecute, on the main thread, then
 * calls exactly one of the two callback methods.
 */
package tasks;

import android.os.AsyncTask;

import account.AccountResult;
import auth.AuthResult;

/**
 * Checks an access token off the main thread with the current-account call and reports the
 * outcome on the main thread.
 */
public class AuthTask extends AsyncTask<Void, Void, AccountResult> {

    public interface AuthCallback {
        void onSuccess(AccountResult account, AuthResult auth);

        void onError(Exception e);
    }

    private final String accessToken;
    private final AuthCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask runs these steps in order, so
     * the value is visible without extra locking.
     */
    private Exception error;

    public AuthTask(String accessToken, AuthCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    @Override
    protected AccountResult doInBackground(Void... params) {
        try {
            // Uses createClient rather than the session's client, so checking a token never
            // replaces DropboxSession's stored client.
            return new AccountResult(DropboxSession.createClient(accessToken).users().getCurrentAccount());
        } catch (Exception e) {
            error = e;
            // A failure returns null, and onPostExecute branches on error rather than on this
            // result.
            return null;
        }
    }

    @Override
    protected void onPostExecute(AccountResult account) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(account, new AuthResult(accessToken));
        }
    }
}
