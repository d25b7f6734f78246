/*
 * Checks that a crash on a background thread is logged at error level under the CrashReport tag
 * with the same throwable, then passed on once to the handler that was the default before
 * MainActivity started.
 */
package mods.minecraft.funbaster.utils;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import mods.minecraft.funbaster.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CrashReportHandlerTest {

    @Test
    public void crashOnAnyThreadIsLoggedThenHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler must be installed before the activity is set up so that
        // CrashReportHandler captures it as the previous handler. attach wraps the current default
        // only when it is not already a CrashReportHandler.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            RuntimeException crash = new RuntimeException("crash");
            // The worker has no handler of its own, so its uncaught exception goes to the default
            // handler. join makes sure that handler has finished before the checks run.
            Thread worker = new Thread(() -> {
                throw crash;
            });
            worker.start();
            worker.join();

            List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("CrashReport");
            // The last entry is used because the same tag also receives the "attached by" debug
            // line.
            ShadowLog.LogItem report = logged.get(logged.size() - 1);
            assertEquals(Log.ERROR, report.type);
            assertSame(crash, report.throwable);
            assertEquals(1, handedOn.size());
            assertSame(crash, handedOn.get(0));
            controller.destroy();
        } finally {
            // The default handler is restored even when an assertion fails, so later tests see the
            // original.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
