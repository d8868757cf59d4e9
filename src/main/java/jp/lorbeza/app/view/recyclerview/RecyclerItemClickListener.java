/*
 * Callback that receives the int position of a selected list item.
 */
package jp.lorbeza.app.view.recyclerview;

public interface RecyclerItemClickListener {
    void onPositionSelected(int position);
}
