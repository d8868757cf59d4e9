/*
 * Wraps a TopFlagshipRemoteConfigComposeView in a RecyclerView.ViewHolder, so that the flagship
 * banner Compose UI can sit in a RecyclerView list.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFlagshipRemoteConfig

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.service.model.RemoteConfig
import kotlinx.coroutines.flow.StateFlow

class TopFlagshipRemoteConfigViewHolder(private val view: TopFlagshipRemoteConfigComposeView) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Builds a new compose view on each call, so each holder owns its own view. The banner
         * state flow and onClickItem go straight to that view's constructor.
         */
        fun create(
            context: Context,
            flagshipBanners: StateFlow<RemoteConfig.FlagshipBanners>,
            onClickItem: (String, Long?) -> Unit
        ): TopFlagshipRemoteConfigViewHolder {
            return TopFlagshipRemoteConfigViewHolder(
                TopFlagshipRemoteConfigComposeView(context, flagshipBanners, onClickItem)
            )
        }
    }
}
