/*
 * Returns a new service-model PromotionFurusato holding the same count, list and see-more URL; the
 * list itself is shared, not duplicated.
 */
package jp.lorbeza.usecase

object PromotionFurusatoMapper {
    operator fun invoke(it: jp.lorbeza.service.model.PromotionFurusato) : jp.lorbeza.service.model.PromotionFurusato {
        return jp.lorbeza.service.model.PromotionFurusato(
            featureInfoCount = it.featureInfoCount,
            featureInfoList = it.featureInfoList,
            featureSeemoreUrl = it.featureSeemoreUrl
        )
    }
}
