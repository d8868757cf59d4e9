/*
 * Wraps a TopPointRallyComposeView in a RecyclerView.ViewHolder. The create factory passes its
 * arguments unchanged to the view, so the card reads that StateFlow and calls those lambdas for as
 * long as the holder lives. The holder has no bind step, so updates reach the card only through
 * new values on the flow.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPointRally

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.UIPointRally
import kotlinx.coroutines.flow.StateFlow

class TopPointRallyViewHolder(private val composeView: TopPointRallyComposeView): RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(
            context: Context,
            pointRally: StateFlow<UIPointRally>,
            onClickButtonGetPoint: (unBlock: () -> Unit) -> Unit,
            onClickButtonCampaign: () -> Unit,
            onClickSeeMore: () -> Unit,
            onClickReload: () -> Unit,
            onClickBanner: () -> Unit,
        ) : TopPointRallyViewHolder {
            // The holder exposes no setter, so the view built here, along with its flow and
            // callbacks, is fixed for the holder's lifetime.
            val composeView = TopPointRallyComposeView(
                context = context,
                pointRally = pointRally,
                onClickButtonGetPoint = onClickButtonGetPoint,
                onClickButtonCampaign = onClickButtonCampaign,
                onClickSeeMore = onClickSeeMore,
                onClickReload = onClickReload,
                onClickBanner = onClickBanner,
            )
            return TopPointRallyViewHolder(composeView)
        }
    }
}
