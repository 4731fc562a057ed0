/* Stand-in for the UC SDK's logger: writes to the Android log. */
package cn.uc.sdk.core.base;

import android.util.Log;

public class Logger {

    public static void info(String tag, String method, String message) {
        Log.i(tag, method + ": " + message);
    }

    public static void warn(String tag, String method, String message) {
        Log.w(tag, method + ": " + message);
    }

    public static void logException(String tag, String method, String category, String detail,
            Throwable exception, int level, String message) {
        Log.e(tag, method + " [" + category + "] " + detail + ": " + message, exception);
    }
}
