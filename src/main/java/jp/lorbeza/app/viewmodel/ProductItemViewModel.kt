package jp.lorbeza.app.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import analytics.UserStateStore
import jp.lorbeza.app.model.SearchAds
import jp.lorbeza.app.model.SearchItem

/**
 * View model of one cell of the search result grid: a search hit (itemInfo), a sponsored item
 * (adsItemInfo) or a promo image (neither). The adapter sets the cell width and the tap actions.
 */
class ProductItemViewModel(
    private val context: Context,
    val itemInfo: SearchItem.ItemInfo? = null,
    val adsItemInfo: SearchAds.ItemInfo? = null,
    private val userService: UserStateStore
) : BaseObservable() {

    var spacing: Int = 0
    var primaryAction: (() -> Unit)? = null
    var secondaryAction: (() -> Unit)? = null

    val isPontapassBenefitCampaign: Boolean
        get() = itemInfo?.isPontapassBenefitCampaign ?: adsItemInfo?.isPontapassBenefitCampaign() ?: false

    // ありがとうショップの商品だけメッセージを返す
    val thankyouMessage: String?
        get() = when {
            itemInfo != null -> if (itemInfo.isThankyouShop) itemInfo.thankyouShopMessage else null
            adsItemInfo != null -> if (adsItemInfo.isThankyouShop()) adsItemInfo.thankyouShopMessage else null
            else -> null
        }

    val isEgiftFlg: Boolean
        get() = itemInfo?.egiftFlg ?: adsItemInfo?.egiftFlg ?: false

    fun onClick() {
        primaryAction?.invoke()
    }

    fun onBannerClick() {
        secondaryAction?.invoke()
    }
}
