/*
 * Thin wrappers over android.util.Log for the error, debug and info levels, each passing tag and
 * message through unchanged.
 */
package tech.dravalin.dealersarepartners.util;

import android.util.Log;

@SuppressWarnings("WeakerAccess")
public class CustomLog {

    /**
     * This is a constant true, so every call logs.
     */
    private static final boolean isDebugging = true;

    public static void e(String tag, String message) {
        if (isDebugging) {
            Log.e(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (isDebugging) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (isDebugging) {
            Log.i(tag, message);
        }
    }

}
