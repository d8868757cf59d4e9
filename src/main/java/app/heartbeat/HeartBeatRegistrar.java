package app.heartbeat;

import S3.c_2;

public class HeartBeatRegistrar {
    /**
     * Each call passes a new anonymous ComponentEntry together with ComponentEntry.class.
     */
    public static c_2<?> createComponent() {
        return c_2.l(new ComponentEntry() {}, ComponentEntry.class);
    }
}
