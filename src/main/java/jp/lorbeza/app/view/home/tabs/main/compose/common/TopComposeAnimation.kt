/*
 * Shows two Lottie animations: one played when a favorite flag turns on, and one loading spinner
 * that loops forever. FavoriteAnimation drives a single transition from isFavorite. Two floats
 * come from it: the Lottie playback progress, and an alpha that switches between the Lottie view
 * and a static icon. TopComposeAnimation is the public entry for the spinner and chooses what to
 * show from TopComposeAnimationType.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import jp.lorbeza.app.R

@Composable
fun FavoriteAnimation(
    isFavorite: Boolean,
    modifier: Modifier = Modifier
) {
    val lottieFavorite by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_favorite)
    )
    val transition = updateTransition(isFavorite, label = "FavoriteTransition")

    // Progress maps true to 1f and false to 0f. The Lottie plays from start to end only during the
    // tween, and at rest it stays on its first or last frame.
    val progress by transition.animateFloat(
        transitionSpec = {
            // Play the Lottie animation only when switching from not favorite to favorite
            if (!initialState && targetState) {
                tween(durationMillis = 633)
            } else {
                // Unfavoriting snaps progress straight back to 0, so the animation does not play
                // in reverse.
                snap()
            }
        },
        label = "LottieProgress"
    ) { if (it) 1f else 0f }

    // Alpha always snaps, so the Lottie becomes visible at the same moment its 633 ms playback
    // starts.
    val lottieAlpha by transition.animateFloat(
        transitionSpec = {
            snap()
        },
        label = "LottieAlpha"
    ) { if (it) 1f else 0f }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = lottieFavorite,
            progress = { progress },
            modifier = Modifier.alpha(lottieAlpha)
        )
        // This icon's alpha is the opposite of the Lottie's: with isFavorite false it is 1 - 0 =
        // 1, so only this 24 dp icon shows, and with true it is 0.
        Image(
            painter = painterResource(R.drawable.icon_favorite_red),
            contentDescription = "",
            modifier = Modifier
                .alpha(1 - lottieAlpha)
                .size(24.dp)
        )
    }
}

@Composable
private fun Loading(
    modifier: Modifier
) {
    val lottieRefresh by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_refresh)
    )
    // Loops endlessly at 0.4 speed in a square whose size comes from the caller's modifier.
    LottieAnimation(
        composition = lottieRefresh,
        modifier = modifier.aspectRatio(1f),
        speed = 0.4f,
        iterations = LottieConstants.IterateForever
    )
}

@Composable
fun TopComposeAnimation(
    modifier: Modifier = Modifier,
    animationType: TopComposeAnimationType
) {
    // Only LOADING draws anything; any other type leaves this composable empty.
    if (animationType == TopComposeAnimationType.LOADING) {
        Loading(
            modifier = modifier
        )
    }
}
