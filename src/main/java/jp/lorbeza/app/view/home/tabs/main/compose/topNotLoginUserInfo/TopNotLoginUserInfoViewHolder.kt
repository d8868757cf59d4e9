/*
 * Wraps a TopNotLoginUserInfoComposeView in a RecyclerView holder.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topNotLoginUserInfo

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class TopNotLoginUserInfoViewHolder(
    private val view: TopNotLoginUserInfoComposeView,
) : RecyclerView.ViewHolder(view) {

    /**
     * Builds the compose view from a Context and click callback, so an adapter needs only this
     * factory to get a holder.
     */
    companion object Factory {
        fun create(
            context: Context,
            onClick: () -> Unit,
        ): TopNotLoginUserInfoViewHolder = TopNotLoginUserInfoViewHolder(
            TopNotLoginUserInfoComposeView(
                context = context,
                onClick = onClick
            )
        )
    }
}
