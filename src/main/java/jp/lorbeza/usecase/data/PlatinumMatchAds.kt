/*
 * Specializes HorizonScrollList to PlatinumMatchListItem values, passing the same list to the
 * superclass.
 */
package jp.lorbeza.usecase.data

data class PlatinumMatchAds(
    override val items: List<PlatinumMatchListItem>
): HorizonScrollList(items)
