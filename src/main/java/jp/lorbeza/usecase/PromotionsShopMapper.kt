/*
 * Builds a ShopList from a service-layer promotion shop, mapping each feature entry's display
 * fields into a use-case Feature.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.ShopList

object PromotionsShopMapper {
    operator fun invoke(promotionShop: jp.lorbeza.service.model.PromotionShop): ShopList {

        // Entries keep their order, and an empty list yields an empty ShopList.
        val shopList = promotionShop.featureInfoList.map { info ->
            info.let {
                Feature(
                    imageUrl = it.imageUrl,
                    linkUrl = it.linkUrl,
                    title = it.title,
                    label = it.label,
                    price = it.price
                )
            }
        }
        return ShopList(shopList)
    }
}
