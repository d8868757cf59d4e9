package com.sybedor.synapse.kddi.android.library.api.kddi;

/**
 * In the APIs shown, at most one of these is called per fetch. With a null context, neither is
 * called.
 */
public interface ResultCallback<T> {

    /**
     * called when getting data is successful.
     * @param data to be passed to {@link ResultCallback}
     */
    void onSuccess(T data);

    /**
     * called when getting data failed.
     * the HTTP status code, or -101 when no request was made, is passed to this method
     * @param statusCode status code
     * @param body error text, may be null
     */
    void onError(int statusCode, String body);
}
