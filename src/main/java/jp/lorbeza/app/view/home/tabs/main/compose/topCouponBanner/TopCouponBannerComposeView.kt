/*
 * Shows a coupon banner block as a Compose UI inside a classic Android View, so it can be placed
 * where Views are expected, such as a RecyclerView row. The view observes a StateFlow of HomeKoto
 * and draws a header title, a vertical stack of banner images and a footer link from its current
 * value. A banner tap logs an event and then passes that banner's lpUrl to onClickBanner, and a
 * footer tap calls onClickFooter.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponBanner

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.usecase.data.HomeKoto
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow and both callbacks are fixed at construction and handed to MainContent on every
 * composition, so new content arrives only through the flow.
 */
class TopCouponBannerComposeView(
    context: Context,
    private val homeKoto: StateFlow<HomeKoto>,
    private val onClickBanner: (url: String) -> Unit,
    private val onClickFooter: () -> Unit,
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        MainContent(homeKoto, onClickBanner, onClickFooter)
    }

}

@Composable
private fun MainContent(
    homeKotoState: StateFlow<HomeKoto>,
    onClickBanner: (url: String) -> Unit,
    onClickFooter: () -> Unit
) {
    // Subscribes while composed and starts from the flow's current value; each new emission
    // recomposes the title, banners and footer together.
    val homeKoto by homeKotoState.collectAsState()

    TopComposeRoot {
        Column {
            TopComposeHeader(
                mainContent = {
                    TopComposeHeaderTitle(text = homeKoto.homeKotoTitle)
                }
            )

            // An empty homeKotoInfo list draws no images, but the header and footer still appear.
            Banners(homeKoto.homeKotoInfo, onClickBanner)

            TopComposeFooter(text = homeKoto.homeKotoLinkTitle, onClickSeeMore = onClickFooter)
        }
    }
}

@Composable
private fun Banners(list: List<HomeKoto.HomeKotoInfo>, onClickBanner: (url: String) -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        list.forEachIndexed { index, data ->
            if (index > 0) {
                Spacer(modifier = Modifier.size(12.dp))
            }
            TopComposeImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .sizeIn(minHeight = 1.dp)
                    .clickable {
                        // The position is 1-based (the first banner logs 1), and this log call
                        // runs before onClickBanner.
                        EventTracker.ActionEventLogger.logBeginnerBannerView(index + 1, data.masterId)
                        onClickBanner(data.lpUrl)

                    },
                data.bannerUrl,
                null,
                "",
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
