/*
 * Extension helpers that forward a click handler and a nullable option model to
 * SelectedOptionsView.
 */
package jp.lorbeza.app.view.customview.itemdetail

import jp.lorbeza.app.data.SelectedItemOptions
import jp.lorbeza.app.view.activity.ItemDetailView

fun SelectedOptionsView.bindClickListener(listener: ItemDetailView) {
    setOnClickListener(listener)
}

fun SelectedOptionsView.showSelectedOptions(model: SelectedItemOptions?) {
    // A null model leaves the view untouched.
    model?.let { bindOptions(model) }
}
