// Stand-in for an internal class of the Repro SDK (not served by any registry here): its logger, under the R8 name
// io.repro.android.m_2 that the copied SDK sources in app/event call. Writes at the level set by Repro.setLogLevel.
package io.repro.android;

import android.util.Log;

public final class m_2 {

    private m_2() {}

    /** debug */
    public static void b(String message) {
        Repro.log(Log.DEBUG, message);
    }

    /** error */
    public static void c(String message) {
        Repro.log(Log.ERROR, message);
    }

    public static void c(String message, Throwable error) {
        Repro.log(Log.ERROR, message + "\n" + Log.getStackTraceString(error));
    }

    /** verbose */
    public static void e(String message) {
        Repro.log(Log.VERBOSE, message);
    }

    /** warning */
    public static void f(String message) {
        Repro.log(Log.WARN, message);
    }
}
