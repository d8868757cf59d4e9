/*
 * Maps a service-layer promotion banner into the use-case PromotionBanner by copying the five
 * display fields of every feature entry.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionBanner

object PromotionBannerMapper {
    operator fun invoke(promotionBanner: jp.lorbeza.service.model.PromotionBanner) : PromotionBanner {

        // Order is preserved, and an empty list gives an empty banner list.
        val banners = promotionBanner.featureInfoList.map { info ->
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

        return PromotionBanner(featureInfoList = banners)
    }
}
