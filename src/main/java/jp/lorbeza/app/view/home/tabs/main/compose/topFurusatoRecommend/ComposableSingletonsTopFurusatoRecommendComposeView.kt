/*
 * Holds two fixed composable lambdas for the Furusato recommend section: one draws a header title
 * from a string resource, the other draws the bottom separator image.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoRecommend

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle

/**
 * Composable lambdas that capture nothing, kept as single shared instances.
 */
object ComposableSingletonsTopFurusatoRecommendComposeView {
    /**
     * stringResource is read at composition, so the text follows the current configuration's
     * resources.
     */
    val titleContent: @Composable () -> Unit = {
        TopComposeHeaderTitle(text = stringResource(id = R.string.top_home_furusato_recommend_description))
    }

    val imageContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(jp.lorbeza.shopping.designsystem.R.drawable.ic_separator_bottom),
            contentDescription = "",
            modifier = Modifier
        )
    }
}
