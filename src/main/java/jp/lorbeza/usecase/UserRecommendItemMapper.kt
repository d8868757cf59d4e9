/*
 * Reduces a SimpleItem to the string form of its seqExhibitId.
 */
package jp.lorbeza.usecase

import jp.lorbeza.service.model.SimpleItem

object UserRecommendItemMapper{
    operator fun invoke(item: SimpleItem) = with(item){
        "$seqExhibitId"
    }
}
