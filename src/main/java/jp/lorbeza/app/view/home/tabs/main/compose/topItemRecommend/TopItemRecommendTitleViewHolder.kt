/*
 * Provides a RecyclerView holder around a ComposeView. The view's content,
 * ComposableSingletonsTopItemRecommendTitleComposeViewHolder.root(), is set inside create before
 * the holder is returned.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend

import android.content.Context

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class TopItemRecommendTitleViewHolder(private val view: ComposeView) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(context: Context): TopItemRecommendTitleViewHolder {
            return TopItemRecommendTitleViewHolder(
                ComposeView(context).apply {
                    setContent {
                        ComposableSingletonsTopItemRecommendTitleComposeViewHolder.root()
                    }
                }
            )
        }
    }
}
