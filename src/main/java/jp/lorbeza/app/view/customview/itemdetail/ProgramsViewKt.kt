/*
 * Extension functions that forward a click listener and a live list to ProgramsView's own
 * setOnClickListener and bindLives.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.view.activity.ItemDetailView
import jp.lorbeza.usecase.data.LiveFeature

fun ProgramsView.setClickListener(listener: ItemDetailView) {
    this.setOnClickListener(listener)
}

fun ProgramsView.setLiveList(list: List<LiveFeature.Live>?) {
    this.bindLives(list)
}
