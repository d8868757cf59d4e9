/*
 * Shows the usable point count as a bordered, clickable card row. The view collects a
 * KeepPointData StateFlow in Content and hands each value, with the click callback, to
 * MainContent, which wraps the card in theme layers before ContentKeepPoint lays it out.
 * ContentKeepPoint measures the formatted number plus unit with a TextMeasurer and lowers the
 * number's font size until the text fits the width left between the left label and the right link.
 * It then draws the same text with a 2 dp inline gap between number and unit.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topLoginUserPoint

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.app.view.home.tabs.main.compose.theme.TopTheme
import jp.lorbeza.usecase.data.TopUserData
import kotlinx.coroutines.flow.StateFlow
import app.common.formatInteger
import app.common.formatNumericString

/**
 * A Compose-backed Android view that bridges a StateFlow into composition; the flow is stored as
 * given and read only inside Content.
 */
class TopLoginUserPointComposeView(
    context: Context,
    keepPointData: StateFlow<TopUserData.KeepPointData>,
    private val onClick: () -> Unit
) : AbstractComposeView(context) {
    private val keepPointDataFlow = keepPointData

    @Composable
    override fun Content() {
        // collectAsState recomposes on every new KeepPointData, so the card refreshes without a
        // manual update call.
        val keepPointData by keepPointDataFlow.collectAsState()
        MainContent(keepPointData, onClick)
    }
}

@Composable
private fun ContentKeepPoint(
    data: TopUserData.KeepPointData,
    onClick: () -> Unit,
) {
    val textMeasurer = rememberTextMeasurer()
    // Because of the safe call, a null point gives the string "null" from Kotlin's nullable
    // toString before formatNumericString receives it.
    val pointStr = data.point?.usablePoint.toString().formatNumericString()
    val pointStyle = CustomTheme.typography.titleLarge
    val minFontSize = 14.sp

    val suffixStr = stringResource(R.string.common_unit_point)

    val suffixStyle = CustomTheme.typography.bodySmall
    // The same 2 dp gap is converted twice: to pixels for the fit check and to sp for the
    // placeholder, so the measured width includes the gap that is drawn.
    val spaceWidthPx = with(LocalDensity.current) { 2.dp.toPx() }
    val spaceWidthSp = with(LocalDensity.current) { 2.dp.toSp() }

    val spaceId = "space"
    // The placeholder's content lambda is empty, so it only reserves blank width between number
    // and unit.
    val inlineContent = mapOf(
        spaceId to InlineTextContent(
            Placeholder(
                width = spaceWidthSp,
                height = 1.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
            ),
        ) {},
    )

    // The border and clickable sit on the Surface modifier, so a tap anywhere inside the border
    // calls onClick.
    Surface(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, CustomTheme.colors.outline),
                CustomTheme.shapes.medium,
            )
            .clickable { onClick() },
        shape = CustomTheme.shapes.medium,
        color = CustomTheme.colors.surface,
        contentColor = CustomTheme.colors.onSurface,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_my_point),
                    contentDescription = "",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(2131887192),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = CustomTheme.colors.onSurface,
                    style = CustomTheme.typography.labelMedium,
                )
            }
            // weight(1f) gives this box whatever width the icon-label row and the link row leave,
            // so maxWidth is the space the number must fit in.
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1.0f)
                    .align(Alignment.CenterVertically),
            ) {
                val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
                // Shrink the point font step by step until the label fits, but not below minFontSize.
                val fittedPointStyle = remember(maxWidthPx, pointStr) {
                    // Keyed on width and text only, so the loop reruns when the box resizes or the
                    // number changes, not on every recomposition.
                    var style = pointStyle
                    while (style.fontSize > minFontSize) {
                        val label = buildAnnotatedString {
                            withStyle(style.toSpanStyle()) {
                                append(pointStr)
                            }
                            withStyle(suffixStyle.toSpanStyle()) {
                                append(suffixStr)
                            }
                        }
                        // Measured with no width limit; the gap is added by hand because this
                        // label has no placeholder, and a fit ends the loop at the current size.
                        if (textMeasurer.measure(label).size.width + spaceWidthPx <= maxWidthPx) {
                            break
                        }
                        style = style.copy(fontSize = (style.fontSize.value - 1).sp)
                    }
                    // Raises any size that stepped below the floor: a 14.5 sp start that still
                    // overflows drops to 13.5 sp, the loop ends, and this line returns 14 sp.
                    style.copy(fontSize = style.fontSize.value.coerceAtLeast(minFontSize.value).sp)
                }
                // Rebuilt with the fitted size and the inline placeholder, matching the text that
                // was measured.
                val pointLabel = buildAnnotatedString {
                    withStyle(fittedPointStyle.toSpanStyle()) {
                        append(pointStr)
                    }
                    appendInlineContent(spaceId, "[space]")
                    withStyle(suffixStyle.toSpanStyle()) {
                        append(stringResource(R.string.common_unit_point))
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // If the number still overflows at 14 sp, maxLines 1 with Ellipsis cuts it
                    // rather than wrapping; the span styles override titleLarge for each part.
                    Text(
                        text = pointLabel,
                        color = CustomTheme.colors.pointText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        inlineContent = inlineContent,
                        style = CustomTheme.typography.titleLarge,
                    )
                }
            }
            // The right-hand text and image keep their own width; the 6 dp spacer separates them
            // from the number.
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.End,
            ) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = stringResource(2131887189),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = CustomTheme.colors.linkText,
                    style = CustomTheme.typography.labelSmall,
                )
                Image(
                    painter = painterResource(2131231316),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }
}

@Composable
private fun MainContent(
    data: TopUserData.KeepPointData,
    onClick: () -> Unit,
) {
    // Nests three theme providers with TopTheme innermost, so the card is composed inside all of
    // them.
    MaterialTheme {
        LorbezaTheme {
            TopTheme {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    ContentKeepPoint(data, onClick)
                }
            }
        }
    }
}
