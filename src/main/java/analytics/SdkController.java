package analytics;

import android.content.Context;

/**
 * Lifecycle and event-sending operations for an analytics SDK.
 */
public interface SdkController {
    void initialize(Context context);

    void sendEvent(String event);

    void attachContext(Context context);

    void start();

    void stop();

    void clear();
}
