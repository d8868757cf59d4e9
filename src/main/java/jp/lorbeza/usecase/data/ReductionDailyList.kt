/*
 * Daily reduction list with an optional link URL; its items also go to HorizonScrollList.
 */
package jp.lorbeza.usecase.data

data class ReductionDailyList(val linkUrl: String?, override val items: List<ListItem>): HorizonScrollList(items)
