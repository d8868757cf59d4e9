/*
 * A horizontally scrolled list of items with an optional link URL.
 */
package jp.lorbeza.usecase.data

data class DailySaleList(
    val linkUrl: String?,
    override val items: List<ListItem>
): HorizonScrollList(items) {
}
