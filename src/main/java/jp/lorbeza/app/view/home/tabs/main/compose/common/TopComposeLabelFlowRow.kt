/*
 * Stacks up to three small product labels in a column, one for each flag that is true, always in
 * the order sale, best seller, PR.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * For example, isSale = false and isPr = true give a column holding only the PR label; by default
 * the labels are spaced 4 dp apart.
 */
@Composable
fun TopComposeLabelColumn(
    modifier: Modifier = Modifier,
    isSale: Boolean = false,
    isBestSeller: Boolean = false,
    isPr: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp),
) {
    // Nothing is laid out when no label is to be shown
    if (isSale || isBestSeller || isPr) {
        Column(
            modifier = modifier,
            verticalArrangement = verticalArrangement,
        ) {
            if (isSale) {
                TopComposeLabel(labelType = TopComposeLabelType.SMALL_SALE)
            }
            if (isBestSeller) {
                TopComposeLabel(labelType = TopComposeLabelType.SMALL_BESTSELLER)
            }
            if (isPr) {
                TopComposeLabel(labelType = TopComposeLabelType.PR)
            }
        }
    }
}
