/*
 * Extension that hands review info, null included, straight to bindReviewInfo.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.UIReviewInfo

    fun ReviewInfoView.bindReviewInfo(data: UIReviewInfo?) {
        bindReviewInfo(data)
    }
