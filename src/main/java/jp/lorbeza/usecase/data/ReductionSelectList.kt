/*
 * Holds item counts plus link and landing URLs for two lists, a sale list and a daily list.
 */
package jp.lorbeza.usecase.data

class ReductionSelectList(
    val reductionItemCount: Int,
    val reductionLinkUrl: String?,
    val reductionLpUrl: String?,
    reductionSale: List<ListItem>,
    val reductionDailyItemCount: Int,
    val reductionDailyLinkUrl: String?,
    val reductionDailyLpUrl: String?,
    reductionDaily: List<ListItem>,
    ) : HorizonalScrollListDoubleImageTitle(reductionSale, reductionDaily)
