/*
 * Builds the fixed header of the item recommend section from three nested composables: root places
 * header inside TopComposeRoot, header centres a TopComposeHeader across the full width, and title
 * supplies that header's text.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topItemRecommend

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot

/**
 * Composable lambdas that capture nothing, kept as single shared instances.
 */
object ComposableSingletonsTopItemRecommendTitleComposeViewHolder {
    /**
     * The title is a literal string rather than a resource, so it stays the same in every locale.
     */
    val title: @Composable () -> Unit = {
        TopComposeHeaderTitle(text = "あなたへのおすすめ商品")
    }

    val header: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TopComposeHeader(mainContent = title)
        }
    }

    /**
     * header is read when the lambda runs, not when the object is created, so the order of these
     * properties does not matter.
     */
    val root: @Composable () -> Unit = {
        TopComposeRoot(0, true, false, header)
    }
}
