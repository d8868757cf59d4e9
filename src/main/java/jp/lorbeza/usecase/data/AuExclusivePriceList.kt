/*
 * A horizontal scroll list of items with an optional link URL.
 */
package jp.lorbeza.usecase.data

data class AuExclusivePriceList(
	val linkUrl: String?,
	override val items: List<ListItem>
): HorizonScrollList(items)
