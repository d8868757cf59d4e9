/*
 * Supplies a component that adds an empty anonymous HeartBeatConsumer into the set of
 * HeartBeatConsumer components.
 */
package app.heartbeat;

import com.google.firebase.components.Component;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

public class HeartBeatRegistrar {
    public static Component<?> createComponent() {
        return Component.intoSet(new HeartBeatConsumer() {}, HeartBeatConsumer.class);
    }
}
