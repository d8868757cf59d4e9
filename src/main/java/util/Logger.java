/*
 * Writes log messages under the single tag in TAG. debug, log and warn put a name and a colon
 * before the message; info and error write it unchanged.
 */
package util;

import android.util.Log;

/**
 * Log output of the service-list library, under one tag.
 */
public final class Logger {
    private static final String TAG = "Synapse";

    private Logger() {
    }

    public static void debug(String name, String message) {
        Log.d(TAG, name + ": " + message);
    }

    public static void log(String name, String message) {
        // Logs at verbose level, the lowest priority Android logs.
        Log.v(TAG, name + ": " + message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String name, String message) {
        Log.w(TAG, name + ": " + message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
