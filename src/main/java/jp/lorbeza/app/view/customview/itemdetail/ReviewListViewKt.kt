/*
 * Extension that calls setReviewInfo with the review info and its seqExhibitId, doing nothing when
 * the data or its reviewInfo is null.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.UIReviewInfo

    fun ReviewListView.bindReviewList(data: UIReviewInfo?) {
        data?.let { uiReviewInfo ->
            uiReviewInfo.reviewInfo?.let { reviewInfo ->
                val seqExhibitId = uiReviewInfo.seqExhibitId
                setReviewInfo(reviewInfo, seqExhibitId)
            }
        }
    }
