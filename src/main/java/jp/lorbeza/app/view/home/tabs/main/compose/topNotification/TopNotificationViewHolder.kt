/*
 * Wraps a TopNotificationComposeView in a RecyclerView ViewHolder. create builds that view from a
 * context, a StateFlow of notices and a nullable-link click callback, then hands it to the holder.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topNotification

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.Notices

import kotlinx.coroutines.flow.StateFlow

class TopNotificationViewHolder(private val view: TopNotificationComposeView
) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(
            context: Context,
            notices: StateFlow<Notices>,
            onClickItem: (String?) -> Unit
        ) = TopNotificationViewHolder(
            TopNotificationComposeView(context, notices, onClickItem),
        )
    }
}
