/*
 * Checks that CrashHandler is installed as the default uncaught exception handler. An exception
 * escaping a named worker thread must be logged under the tag CrashHandler with the thread name,
 * the version and the throwable.
 */
package com.elvalia.app.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Crash capture: BaseApplication installs CrashHandler, which logs an uncaught exception with the version. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtExceptionOnAnyThreadIsLoggedWithTheAppVersion() throws InterruptedException {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("车型数据为空");
        }, "worker");
        worker.start();
        // The handler runs on the dying thread before it ends, so once join returns the log entry
        // is there to read.
        worker.join();

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashHandler");
        assertTrue(logs.stream().anyMatch(item -> item.msg.contains("worker") && item.msg.contains("1.2.5 (125)")
                && item.throwable instanceof IllegalStateException));
    }
}
