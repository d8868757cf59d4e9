/*
 * Pairs a kept search condition with its loaded result rows plus mutable progress and error state.
 */
package jp.lorbeza.app.view.home.tabs.search

import jp.lorbeza.usecase.data.KeepSearchItem
import jp.lorbeza.usecase.data.ListItem

data class KeepItem(
    val keepSearchItem: KeepSearchItem,
    var items: List<ListItem>? = null,
    var isProgress: Boolean = true,
    var isError: Boolean = false,
    var errorText: Int? = null
)
