/*
 * Makes a RecyclerView row from a TopLoginUserPointComposeView; create builds the view from the
 * point flow and click callback, and the view collects the flow itself, so the holder has no bind
 * step.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topLoginUserPoint

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.TopUserData
import kotlinx.coroutines.flow.StateFlow

class TopLoginUserPointViewHolder(
    private val composeView: TopLoginUserPointComposeView
) : RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(
            context: Context,
            keepPointData: StateFlow<TopUserData.KeepPointData>,
            onClick: () -> Unit
        ): TopLoginUserPointViewHolder {
            val view = TopLoginUserPointComposeView(context, keepPointData, onClick)
            return TopLoginUserPointViewHolder(view)
        }
    }
}
