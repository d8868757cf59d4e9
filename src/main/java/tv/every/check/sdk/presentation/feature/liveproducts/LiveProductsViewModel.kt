/*
 * Relays product clicks from the list fragment to whoever collects products.
 */
package tv.every.check.sdk.presentation.feature.liveproducts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import tv.every.check.sdk.data.resource.entity.CheckProduct

internal class LiveProductsViewModel(app: Application) :
    AndroidViewModel(app) {

    /**
     * It has no replay or buffer, so a click emitted while nothing collects is dropped, and with
     * collectors present emit suspends until every one receives it, hence the launch.
     */
    private val mutableProducts = MutableSharedFlow<CheckProduct>()
    val products: SharedFlow<CheckProduct> = mutableProducts

    fun clickProduct(product: CheckProduct) {
        viewModelScope.launch {
            mutableProducts.emit(product)
        }
    }
}
