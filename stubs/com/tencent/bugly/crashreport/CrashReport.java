// Stand-in for the Tencent Bugly crash-report SDK, which no registry the build uses serves:
// initCrashReport installs an uncaught-exception handler that logs the crash and then hands it to
// the previous handler; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }

    public static final class UserStrategy {
        private final Context context;

        public UserStrategy(Context context) {
            this.context = context;
        }
    }
}
