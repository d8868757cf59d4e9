package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lays the items out in rows of [columns] equal-width cells, in list order. A short last row keeps
 * the same cell width, its empty cells left blank. Not lazy: the home sections show a few items.
 */
@Composable
fun <T> TopComposeVerticalGrid(
    modifier: Modifier = Modifier,
    items: List<T>,
    columns: Int,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable (T) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        items.chunked(columns).forEach { rowItems ->
            Row(horizontalArrangement = horizontalArrangement) {
                rowItems.forEach { item ->
                    Box(modifier = Modifier.weight(1f)) { content(item) }
                }
                repeat(columns - rowItems.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}
