/*
 * Receives a product id together with whether its share entry was deleted.
 */
package app.check.callback;

public interface ShareStateListener {
    void onShareChanged(long product_id, boolean is_delete);
}
