// Stand-in for an internal class of the Repro SDK (not served by any registry here): the report of a wrong argument
// from the app, under the R8 name io.repro.android.d_2 that the copied SDK sources in app/event call.
package io.repro.android;

import android.util.Log;

public final class d_2 {

    private d_2() {}

    public static void a(String message) {
        Repro.log(Log.ERROR, message);
    }
}
