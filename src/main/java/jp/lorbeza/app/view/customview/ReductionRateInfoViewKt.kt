/*
 * Forwards reduction rate info, null included, unchanged to the view's own bind.
 */
package jp.lorbeza.app.view.customview

import jp.lorbeza.usecase.data.UIUserBundle

fun ReductionRateInfoView.bindReductionRate(reductionRateInfo: UIUserBundle.ReductionRateInfo?) {
    bind(reductionRateInfo)
}
