// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by any registry here):
// com.google.firebase.perf.network.FirebasePerfUrlConnection. There is no Performance backend here to report network
// traces to, so instrument() hands the connection back unchanged, as the real SDK does when collection is off.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
