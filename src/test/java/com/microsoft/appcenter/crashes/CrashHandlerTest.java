/*
 * Checks that a CrashHandler, once installed, becomes the default uncaught-exception handler,
 * passes a crash on to the handler that was default before it, and puts that handler back when
 * uninstalled.
 */
package com.microsoft.appcenter.crashes;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CrashHandler saves an uncaught exception through Crashes and hands it on to the handler it replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void installChainAndRestore() {
        // A one-slot array, because the lambda can capture only an effectively final variable but
        // still has to record the throwable it receives.
        Throwable[] handed = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = (thread, e) -> handed[0] = e;
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(previous);
        try {
            CrashHandler handler = new CrashHandler();
            handler.install();
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

            RuntimeException crash = new RuntimeException("crash");
            handler.uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handed[0]);

            handler.uninstall();
            assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            // The default handler is shared by the whole process, so it is restored even when an
            // assertion fails, which keeps later tests unaffected.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
