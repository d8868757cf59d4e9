/*
 * Passes an item detail's exhibit id, images, video id and AR flag to bind; null data is ignored.
 */
package jp.lorbeza.app.view.customview

import jp.lorbeza.app.data.ItemDetailData

fun MultipleImageView.bindItemDetail(data: ItemDetailData?) {
    if (data != null) {
        bind(data.seqExhibitId, data.itemImages, data.youtubeVideoId, data.isAppleAR)
    }
}
