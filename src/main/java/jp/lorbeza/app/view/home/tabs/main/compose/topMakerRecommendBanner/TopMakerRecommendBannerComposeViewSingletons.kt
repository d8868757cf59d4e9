/*
 * Holds composable lambdas for the banner section's header: prLabel draws a PR-type
 * TopComposeLabel, and headerTitle hands that lambda together with a string resource to
 * TopComposeHeaderTitle.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topMakerRecommendBanner

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel

object TopMakerRecommendBannerComposeViewSingletons {

    val prLabel: @Composable () -> Unit = {
        TopComposeLabel(TopComposeLabelType.PR)
    }

    // Section header with the PR label in front of the title text
    val headerTitle: @Composable () -> Unit = {
        TopComposeHeaderTitle(prLabel, text = stringResource(2131886546))
    }
}
