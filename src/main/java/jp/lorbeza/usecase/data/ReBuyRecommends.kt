/*
 * Passes its item list unchanged to the HorizonScrollList base constructor.
 */
package jp.lorbeza.usecase.data

data class ReBuyRecommends(override val items: List<ListItem>) :
    HorizonScrollList(items)
