/*
 * Rebuilds a RecommendPrShops of the same type around the incoming items list.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.RecommendPrShops

object RecommendPrShopMapper {
    operator fun invoke(it: jp.lorbeza.usecase.data.RecommendPrShops) =
        RecommendPrShops(items = it.items)
}
