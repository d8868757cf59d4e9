/*
 * Pairs the sale and daily reduction lists, and counts as empty only when both lists are empty.
 */
package jp.lorbeza.usecase.data

open class HorizonalScrollListDoubleImageTitle(
    val reductionSale: List<ListItem>,
    val reductionDaily: List<ListItem>
) {
    fun isEmpty(): Boolean = reductionSale.isEmpty() && reductionDaily.isEmpty()
}
