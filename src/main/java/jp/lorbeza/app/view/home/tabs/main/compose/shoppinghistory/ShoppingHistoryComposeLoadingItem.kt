/*
 * Shows a looping Lottie loading animation from a raw resource, centered in a full-width row. The
 * remembered composition and the animated progress work together: progress picks which frame
 * LottieAnimation draws, and the animation restarts whenever it starts playing again.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import jp.lorbeza.app.R

@Composable
fun ShoppingHistoryComposeLoadingItem() {
    // The composition loads asynchronously and can be null until it is ready. Until then the 96dp
    // box stays empty but still takes up its space.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.anime_common_loading))
    // Loops the loading animation endlessly at reduced speed.
    val progress by animateLottieCompositionAsState(composition = composition, speed = 0.4f, isPlaying = true, reverseOnRepeat = false, iterations = 2147483647, clipSpec = null, restartOnPlay = true, cancellationBehavior = LottieCancellationBehavior.Immediately)
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        // The fixed 96dp size keeps the item height stable at 128dp, which is 96dp plus 16dp of
        // padding above and below.
        LottieAnimation(composition = composition, progress = progress, modifier = Modifier.size(96.dp))
    }
}
