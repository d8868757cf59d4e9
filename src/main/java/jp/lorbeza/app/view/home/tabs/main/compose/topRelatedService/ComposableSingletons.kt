package jp.lorbeza.app.view.home.tabs.main.compose.topRelatedService

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

// Header title of the related service section.
internal val contentLambda: @Composable () -> Unit = {
    TopComposeHeaderTitle(
        text = stringResource(R.string.related_service)
    )
}
