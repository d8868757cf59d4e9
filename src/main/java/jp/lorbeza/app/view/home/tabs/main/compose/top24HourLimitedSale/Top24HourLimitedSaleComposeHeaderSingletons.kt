/*
 * Holds one composable lambda that draws the alarm clock drawable as the section's header icon.
 * Because it is a property of an object, every caller shares the same lambda instance.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.top24HourLimitedSale

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R

internal object Top24HourLimitedSaleComposeHeaderSingletons {
    val headerImageLambda: @Composable () -> Unit =
        @Composable {
            // The padding is 3dp on the start and top and 5dp on the end and bottom.
            Image(
                painter = painterResource(id = R.drawable.alarm_clock),
                contentDescription = "",
                modifier = Modifier.padding(
                    start = 3.dp,
                    top = 3.dp,
                    end = 5.dp,
                    bottom = 5.dp
                )
            )
        }
}
