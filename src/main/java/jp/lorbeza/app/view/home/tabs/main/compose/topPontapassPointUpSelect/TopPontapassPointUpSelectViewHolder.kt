/*
 * Supplies a RecyclerView view holder whose item view is the point-up select compose view, which
 * the companion factory builds from the flow and callbacks.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PontapassPointUpSelectList
import kotlinx.coroutines.flow.StateFlow

class TopPontapassPointUpSelectViewHolder(private val view: TopPontapassPointUpSelectComposeView) :
    RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Each call builds a new compose view and wraps it in a new holder. The item callback's
         * position argument arrives in the compose view as its index parameter.
         */
        fun create(
            context: Context,
            pontapassPointUpSelectList: StateFlow<PontapassPointUpSelectList>,
            onClickItem: (item: ListItem, position: Int) -> Unit,
            onClickPPPDPr: (item: PontapassPointUpSelectList.PPPDPr) -> Unit,
            onClickAppealFlow: () -> Unit,
            onClickFooter: () -> Unit
        ): TopPontapassPointUpSelectViewHolder {
            val composeView = TopPontapassPointUpSelectComposeView(context, pontapassPointUpSelectList, onClickItem, onClickPPPDPr, onClickAppealFlow, onClickFooter)
            return TopPontapassPointUpSelectViewHolder(composeView)
        }
    }
}
