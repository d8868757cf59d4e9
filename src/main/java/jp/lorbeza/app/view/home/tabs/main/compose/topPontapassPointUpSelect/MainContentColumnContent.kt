/*
 * Lays out the point-up select section as one vertical column: a header, then the item cards, then
 * optional blocks chosen by the login state and the appeal-flow flag.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PontapassPointUpSelectList

@Composable
internal fun MainContentColumnContent(
    isLogin: Boolean,
    onClickFooter: () -> Unit,
    items: List<ListItem>,
    onClickItem: (item: ListItem, index: Int) -> Unit,
    onClickPPPDPr: (item: PontapassPointUpSelectList.PPPDPr) -> Unit,
    visibleAppealFlow: Boolean,
    onClickAppealFlow: () -> Unit,
    pontapassPointUpSelectList: State<PontapassPointUpSelectList>
) {
    Column {
        HeaderContent(
            isLogin, onClickFooter
        )

        CardContent(
            items = items,
            onClickItem = onClickItem
        )

        // The PPPD promotion list is drawn only when the user is not logged in, and a null list in
        // the current state is drawn as an empty one.
        if (!isLogin) {
            PPPDPrListContent(
                pppdPrList = pontapassPointUpSelectList.value.pppdPrList
                    ?: listOf(),
                onClickPPPDPr = onClickPPPDPr
            )
        }

        // The appeal-flow block shows its title only for logged-out users.
        if (visibleAppealFlow) {
            AppealFlowContent(
                pontapassAppealFlow = pontapassPointUpSelectList.value.pontapassAppealFlow,
                visibleTitle = !isLogin,
                onClickAppealFlow
            )
        }

        // Logged-in users get the footer; everyone else gets a 32dp spacer as bottom padding
        // instead.
        if (isLogin) {
            Footer(onClickFooter)
        } else {
            Spacer(Modifier.size(32.dp))
        }
    }
}
