package jp.lorbeza.app.view.home.tabs.main.compose.topCriteoBanner

import androidx.compose.runtime.Composable
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel

// "PR" label content shown on the Criteo banner
internal val labelContent: @Composable () -> Unit = {
    TopComposeLabel(TopComposeLabelType.PR)
}
