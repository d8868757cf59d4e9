/*
 * Reports an operation's integer progress and text messages, then its completion or a failure with
 * an error.
 */
package app.check.callback;

import tv.every.check.sdk.data.resource.entity.CheckSdkError;

public interface SdkCallback {
    void onFailure(CheckSdkError error);

    void onDone();

    void onProgress(int progress);

    void onMessage(String message);
}
