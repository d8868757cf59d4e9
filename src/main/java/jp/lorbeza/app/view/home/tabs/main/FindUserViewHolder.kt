/*
 * Maps a RecyclerView child view to its holder, giving null when that holder is not a
 * V6HomeUserViewHolder so mapNotNull drops other row types.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.view.home.tabs.main.v6.V6HomeUserViewHolder

internal class FindUserViewHolder(
    private val recyclerView: RecyclerView
): (View) -> V6HomeUserViewHolder? {
    override fun invoke(view: View): V6HomeUserViewHolder? {
        return recyclerView.getChildViewHolder(view) as? V6HomeUserViewHolder
    }
}
