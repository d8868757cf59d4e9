/*
 * Collects banner-link responses and passes their data on to the view model's agreedUpdates flow.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector
import tv.every.check.sdk.data.resource.remote.grpc.livebannerlink.GetLiveBannerLinkResponse

internal class BannerCollector(private val viewModel: LiveViewModel) :
    FlowCollector<GetLiveBannerLinkResponse> {

    override suspend fun emit(value: GetLiveBannerLinkResponse) {
        // A response without data emits nothing, so subscribers see no value for it.
        if (value.hasData) {
            viewModel.agreedUpdates.emit(value.data)
        }
    }
}
