/*
 * Holds an item's option-selection data: name, image, count limits, stock status, option groups
 * and SKU choices.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.constant.StockViewStatus
import jp.lorbeza.app.model.Item
import options.OptionGroups

data class OptionsSelectInfo(
    var itemImageUrl: String?,
    var itemName: String,
    val maxNum: Int,
    // 購入上限数
    var maxPurchases: Int,
    var remainNum: Int?,
    val stockViewStatus: StockViewStatus?,
    val limitNum: Int,
    var deliveryDateState: String? = null,
    val existDeliveryLeadtime: Boolean,
    var optionList: OptionGroups,
    var skuSelect0: List<Item.Option>?,
    val maxNumDispFlg: Boolean,
) {
    // 購入可能な最大数（在庫残数で制限、残数不明なら0）
    fun getMaxPurchaseValue(): Int {
        // For example, maxPurchases 5 with remainNum 3 gives 3, and a null remainNum gives 0;
        // maxNum and limitNum are not used here.
        return minOf(maxPurchases, remainNum ?: 0)
    }
}
