/*
 * Wraps a TopFurusatoBannerComposeView in a RecyclerView view holder; the Factory builds the view
 * from a context, an optional click handler and a StateFlow of banners, then hands it to the
 * holder.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoBanner

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.FurusatoBanners
import kotlinx.coroutines.flow.StateFlow

class TopFurusatoBannerViewHolder(private val view: TopFurusatoBannerComposeView) :
    RecyclerView.ViewHolder(view) {

    companion object Factory {
        /**
         * A null onClickItem is passed on to the view unchanged.
         */
        fun create(
            context: Context,
            onClickItem: ((FurusatoBanners.FurusatoBanner, Int) -> Unit)?,
            furusato: StateFlow<FurusatoBanners>
        ): TopFurusatoBannerViewHolder {
            val view = TopFurusatoBannerComposeView(context, onClickItem, furusato)
            return TopFurusatoBannerViewHolder(view)
        }
    }
}
