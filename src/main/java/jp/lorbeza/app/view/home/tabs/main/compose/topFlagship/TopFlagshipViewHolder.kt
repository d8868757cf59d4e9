/*
 * Lets the flagship banner row appear as one item in a RecyclerView by wrapping a
 * TopFlagshipComposeView in a ViewHolder. The create method builds that view from a banner
 * StateFlow and a click callback.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFlagship

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.service.model.FlagshipBanners
import kotlinx.coroutines.flow.StateFlow

class TopFlagshipViewHolder(
    private val view: TopFlagshipComposeView
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * The flow is handed to the view and not read here, so the holder keeps no banner state of
         * its own.
         */
        fun create(
            context: Context,
            flagshipBanners: StateFlow<FlagshipBanners>,
            onClickItem: (String, Long) -> Unit
        ) : TopFlagshipViewHolder {
            val composeView = TopFlagshipComposeView(
                context = context,
                flagshipBanners = flagshipBanners,
                onClickItem = onClickItem
            )
            return TopFlagshipViewHolder(composeView)
        }
    }
}
