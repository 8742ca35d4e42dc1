package com.microsoft.appcenter.crashes;

import s4.h_2;

/**
 * Crash handler that reports through Crashes, then passes the crash to the default handler that
 * was present when a() ran.
 */
class b_2 implements Thread.UncaughtExceptionHandler {

    /**
     * Previous uncaught exception handler.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean skipPrevious = false;

    /**
     * Install this handler.
     */
    void a() {
        // With skipPrevious set, crashes are not chained, and b() clears the default handler
        // instead of restoring one.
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
    void b() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Crashes.getInstance().U(thread, exception);
        Thread.UncaughtExceptionHandler handler = previousHandler;
        // Reached when no earlier default handler existed or skipPrevious is set.
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        } else {
            h_2.a(10);
        }
    }
}
