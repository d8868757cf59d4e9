/*
 * Stores the header composable as one shared lambda that only calls
 * Top24HourLimitedSaleComposeHeader.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale

import androidx.compose.runtime.Composable

internal object Top24HourLimitedSaleComposeViewHolderSingletons {
    val headerLambda: @Composable () -> Unit =
        @Composable {
            Top24HourLimitedSaleComposeHeader()
        }
}
