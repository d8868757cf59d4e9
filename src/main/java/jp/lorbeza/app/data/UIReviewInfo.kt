/*
 * Pairs an optional Item.ReviewInfo with a seqExhibitId.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.model.Item

data class UIReviewInfo(
    var reviewInfo : Item.ReviewInfo?,
    var seqExhibitId: Long
)
