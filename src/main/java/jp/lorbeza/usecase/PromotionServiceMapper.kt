/*
 * Turns a service-layer promotion service into a ServiceTab whose features carry the five display
 * fields and whose see-more URL is passed through.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionTab

object PromotionServiceMapper {
    operator fun invoke(it: jp.lorbeza.service.model.PromotionService) : PromotionTab.ServiceTab {
        val serviceTab = PromotionTab.ServiceTab(
            featureList = it.featureInfoList?.map {
                Feature(
                    imageUrl = it.imageUrl,
                    linkUrl = it.linkUrl,
                    title = it.title,
                    label = it.label,
                    price = it.price
                )
            },
            seeMoreUrl = it.featureSeemoreUrl
        )
        return serviceTab
    }
}
