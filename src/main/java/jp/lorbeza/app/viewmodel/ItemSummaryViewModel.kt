package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import jp.lorbeza.app.model.MiddleItem

/**
 * View model of one offer row of the compare list (ItemProductBinding); the holder sets the row's
 * item before each bind.
 */
class ItemSummaryViewModel : BaseObservable() {
    var item: MiddleItem? = null
}
