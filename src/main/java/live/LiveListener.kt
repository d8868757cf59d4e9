/*
 * Callbacks from the live and archive screens to the app: taps on products, links, details, share
 * and close, plus errors. The product list comes back later through onNext or onError, while share
 * data is returned at once.
 */
package live

import jp.lorbeza.app.live.LiveSDKError
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.data.resource.entity.CheckShare

/**
 * The app's side of the live and archive screens' events.
 */
interface LiveListener {
    fun onProductClicked(exhibitId: Long, sequenceExhibitId: Long)
    fun onLinkClicked(bannerId: Long, linkUrl: String)
    fun onLiveDetailItemClicked(sequenceExhibitId: Long)
    fun onProductsButtonClicked(onNext: (products: Array<CheckProduct>) -> Unit, onError: () -> Unit)
    fun onShareButtonClicked(): CheckShare
    fun onCloseClicked()
    fun onError(liveSdkError: LiveSDKError)
}
