/*
 * Lets callers drive an SDK's lifecycle and set or clear its user id.
 */
package analytics;

import android.content.Context;

public interface SdkController {
    void resume(Context context);

    void setUserId(String userId);

    void open(Context context);

    void pause();

    void unsetUserId();

    void close();
}
