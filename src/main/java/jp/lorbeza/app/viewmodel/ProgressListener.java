/*
 * Callback that receives a single int progress value from its caller.
 */
package jp.lorbeza.app.viewmodel;

public interface ProgressListener {
    void onProgress(int value);
}
