/*
 * Loads an image from arbitrary data with Coil and draws it, showing a loading animation in its
 * place until the request leaves the loading state. The request is rebuilt on each composition and
 * handed to rememberAsyncImagePainter, whose current state decides which branch is drawn.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import jp.lorbeza.app.R

/**
 * Default fallback image when loading fails; callers can pass null for errorResId to set no error
 * image.
 */
private val errorImageResId: Int = R.drawable.img__common__630_630

private val NullColorFilter = null

private val DefaultAlignment = Alignment.Center

private val DefaultContentScale = ContentScale.Fit

@Composable
fun TopComposeImage(
    modifier: Modifier = Modifier,
    data: Any?,
    errorResId: Int? = errorImageResId,
    contentDescription: String,
    alignment: Alignment = DefaultAlignment,
    contentScale: ContentScale = DefaultContentScale,
    alpha: Float = 1F,
    colorFilter: ColorFilter? = NullColorFilter,
) {
    val context = LocalContext.current
    // Null data is replaced by an empty string, so the builder always gets a non-null value.
    // Size.ORIGINAL loads the image at its own dimensions rather than at the layout's size.
    val imageRequest = ImageRequest.Builder(context).data(data ?: "").apply {
        errorResId?.let(this::error)
    }.size(Size.ORIGINAL).build()
    val painter = rememberAsyncImagePainter(imageRequest)
    // A loading animation is shown while the image is loading
    when (painter.state) {
        is AsyncImagePainter.State.Loading -> {
            Box(contentAlignment = Alignment.Center, modifier = modifier) {
                TopComposeAnimation(
                    modifier = Modifier
                        .fillMaxWidth(),
                    animationType = TopComposeAnimationType.LOADING,
                )
            }
        }
        else -> {
            // Every state other than loading, including success, error and empty, draws through
            // the painter, so an error drawable, when one is set, is shown here.
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
    }
}
