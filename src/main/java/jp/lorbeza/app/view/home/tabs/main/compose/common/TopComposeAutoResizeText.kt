/*
 * Draws text at the largest font size between a maximum and a minimum at which the text still fits
 * in maxLines at the available width. BoxWithConstraints supplies the width. A LaunchedEffect then
 * tests candidate sizes off-screen through fitsWithin, either stepping down or bisecting. It
 * stores the chosen size in state and sets readyToDraw, and only then is the Text composed. The
 * String overload wraps its text and forwards everything else.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** テキストが最大行数枠に収まるようにサイズを自動調整するTextコンポーザブル */
@Composable
fun TopComposeAutoResizeText(
    text: AnnotatedString,
    maxFontSizeDp: Dp,
    minFontSizeDp: Dp,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    minLines: Int = 1,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
    searchType: TopComposeAutoResizeSearchType = TopComposeAutoResizeSearchType.LINEAR_SEARCH
) {
    // Placeholder only, because nothing is drawn until the effect has replaced it with a measured
    // size.
    var textSize by remember { mutableStateOf(20.sp) }
    var readyToDraw by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    
    // The constraints' maxWidth is the width every candidate size is measured against.
    BoxWithConstraints {
        val maxWidthPx = constraints.maxWidth
        
        // The search reruns when any of these keys changes. readyToDraw stays true, so the
        // previous size remains on screen until the new result is stored.
        LaunchedEffect(text, maxFontSizeDp, minFontSizeDp, maxWidthPx) {
            with(density) {
                val params = FontFitParams(
                    text = text,
                    style = style,
                    maxLines = maxLines,
                    maxWidthPx = maxWidthPx,
                    textMeasurer = textMeasurer
                )
                
                val newResizedTextSizePx = when (searchType) {
                    // Steps down 1dp at a time from the maximum and stops at the first size that
                    // fits, or once it reaches the minimum. For example, with max 24dp and min
                    // 12dp and text that first fits at 18dp, it tries 24, 23 and so on and returns
                    // 18dp. If the maximum is below the minimum, the loop never runs and the
                    // maximum is used.
                    TopComposeAutoResizeSearchType.LINEAR_SEARCH -> {
                        var tmpFont = maxFontSizeDp
                        while (tmpFont > minFontSizeDp && !fitsWithin(params, tmpFont.toSp())) {
                            tmpFont -= 1.dp
                        }
                        tmpFont.toPx()
                    }
                    TopComposeAutoResizeSearchType.BINARY_SEARCH -> {
                        // The lower bound is never measured, so when nothing fits the search
                        // settles on the minimum size.
                        var tmpFont1 = minFontSizeDp.toPx()
                        var tmpFont2 = maxFontSizeDp.toPx()
                        // Works in pixels and stops once the bounds are within half a pixel. For
                        // example, with 24px and 48px, mid 36 fits so the low bound becomes 36,
                        // then mid 42 fails so the high bound becomes 42, and so on.
                        while (tmpFont2 - tmpFont1 > 0.5f) {
                            val mid = (tmpFont1 + tmpFont2) / 2
                            if (fitsWithin(params, mid.toSp())) {
                                tmpFont1 = mid
                            } else {
                                tmpFont2 = mid
                            }
                        }
                        tmpFont1
                    }
                }
                
                // Both branches yield pixels, which are converted back to sp under the current
                // density and font scale.
                textSize = newResizedTextSizePx.toSp()
                readyToDraw = true
            }
        }
        
        // Holding the Text back until measurement is done keeps the placeholder size from ever
        // being drawn.
        if (readyToDraw) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = color,
                fontSize = textSize,
                textAlign = textAlign,
                overflow = overflow,
                minLines = minLines,
                maxLines = maxLines,
                style = style
            )
        }
    }
}

/** What one fit measurement needs besides the font size. */
private class FontFitParams(
    val text: AnnotatedString,
    val style: TextStyle,
    val maxLines: Int,
    val maxWidthPx: Int,
    val textMeasurer: TextMeasurer
)

private fun fitsWithin(params: FontFitParams, size: TextUnit): Boolean {
    /**
     * Height is left unbounded, so a height overflow here can only mean the text needed more than
     * maxLines lines.
     */
    val result = params.textMeasurer.measure(
        text = params.text,
        style = params.style.copy(fontSize = size),
        maxLines = params.maxLines,
        constraints = Constraints(
            maxWidth = params.maxWidthPx
        )
    )
    return !result.didOverflowHeight
}

/** 文字列をオートリサイズするコンポーザブル */
@Composable
fun TopComposeAutoResizeText(
    text: String,
    maxFontSizeDp: Dp,
    minFontSizeDp: Dp,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    minLines: Int = 1,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
    searchType: TopComposeAutoResizeSearchType = TopComposeAutoResizeSearchType.LINEAR_SEARCH
) {
    // Wraps the plain string in an AnnotatedString with no styling spans.
    TopComposeAutoResizeText(
        text = AnnotatedString(text),
        maxFontSizeDp = maxFontSizeDp,
        minFontSizeDp = minFontSizeDp,
        color = color,
        style = style,
        minLines = minLines,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
        searchType = searchType
    )
}
