/*
 * Queue task built from a path, a recursive flag and a callback; runOnce calls the callback's e
 * method and returns -1.
 */
package app.grpc.callback;

import K5.k_2;

/**
 * Task that runs the given block once.
 */
public final class NotifyingInputStream extends QueueTask {
    final V5.a_2<k_2> callback;

    public NotifyingInputStream(String filePath, boolean isRecursive, V5.a_2<k_2> onClose) {
        super(filePath, isRecursive);
        this.callback = onClose;
    }

    @Override
    public long runOnce() {
        callback.e();
        return -1;
    }
}
