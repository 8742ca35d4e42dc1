package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.utils.ShutdownHelper;

/**
 * Crash handler that reports through Crashes, then passes the crash to the default handler that
 * was present when install() ran.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Previous uncaught exception handler.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean skipPrevious = false;

    /**
     * Install this handler.
     */
    void install() {
        // With skipPrevious set, crashes are not chained, and uninstall() clears the default
        // handler instead of restoring one.
        if (!skipPrevious) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            previousHandler = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Uninstall this handler and restore previous one.
     */
    void uninstall() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Crashes.getInstance().saveUncaughtException(thread, exception);
        Thread.UncaughtExceptionHandler handler = previousHandler;
        // Reached when no earlier default handler existed or skipPrevious is set.
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        } else {
            ShutdownHelper.shutdown(10);
        }
    }
}
