package mods.minecraft.funbaster.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Records an uncaught crash in the log, then hands it on to the handler that was installed before,
 * so the app still stops as it would without this one.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReport";

    private final Thread.UncaughtExceptionHandler previous;

    private CrashReportHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Installs the handler once per process: when it is already the default one, nothing changes.
     */
    public static synchronized void attach(Activity activity) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashReportHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(current));
            Log.d(TAG, "attached by " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Crash in thread " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
