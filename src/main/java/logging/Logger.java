package logging;

import android.util.Log;

/**
 * The app's log, written to Android's log under one tag.
 */
public class Logger {
    private static final String TAG = "OCC";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, t.getMessage(), t);
    }
}
