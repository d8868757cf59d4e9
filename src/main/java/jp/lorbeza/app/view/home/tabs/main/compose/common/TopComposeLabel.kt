/*
 * Draws the badge-style labels used on the home main tab, picking one look from a label type.
 * `TopComposeLabel` maps each type to a private composable. Each of these wraps a `Surface` with
 * theme colors, a label shape and a fixed height. Where a composable takes text, it shows the
 * caller's text and falls back to a string resource when that text is null. Small labels grow to
 * fit their text, with 4dp side padding; large labels are fixed at 120dp wide so they line up in a
 * column.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

/**
 * The optional `text` is forwarded to every variant except `LARGE_PREMIUM`, `PR` and `PR_GRAY`,
 * which always use their resource strings and ignore it.
 */
@Composable
fun TopComposeLabel(labelType: TopComposeLabelType, text: String? = null) {
    // Any type without a branch here falls into `else` and emits nothing, so it takes up no space
    // in the layout.
    when (labelType) {
        TopComposeLabelType.SMALL_SALE -> {
            SmallSale(text)
        }

        TopComposeLabelType.SMALL_POINT -> {
            SmallPoint(text)
        }

        TopComposeLabelType.SMALL_BESTSELLER -> {
            SmallBestsaller(text)
        }

        TopComposeLabelType.SMALL_REDUCTION_SALE -> {
            SmallReductionSale(text)
        }

        TopComposeLabelType.LARGE_PREMIUM -> {
            LargePremium()
        }

        TopComposeLabelType.LARGE_AU -> {
            LargeAu(text)
        }

        TopComposeLabelType.LARGE_REDUCTION_POINT -> {
            LargeReductionPoint(text)
        }

        TopComposeLabelType.LARGE_TIME_LIMIT -> {
            LargeTimeLimit(text)
        }

        TopComposeLabelType.PR -> {
            PR()
        }

        TopComposeLabelType.PR_GRAY -> {
            PR_GRAY()
        }

        else -> {}
    }
}

@Composable
private fun LargeReductionPoint(text: String? = null) {
    // Builds one line from three spans: a small prefix, a larger value, and a small suffix. For
    // text = "5", only "5" is drawn at the emphasis size. When text is null, the value span uses
    // the no-params point-rate string instead.
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(fontSize = CustomTheme.typography.smallLabel.fontSize)) {
            append(stringResource(R.string.common_label_reduction_premium))
        }
        withStyle(SpanStyle(fontSize = CustomTheme.typography.emphasis.fontSize)) {
            append(text ?: stringResource(R.string.common_label_point_rate_no_params))
        }
        withStyle(SpanStyle(fontSize = CustomTheme.typography.smallLabel.fontSize)) {
            append(stringResource(R.string.common_label_point))
        }
    }
    // The gradient comes from the modifier chain, not from the `Surface` color, which is
    // transparent so the gradient shows through. `clip` comes before `background` so the gradient
    // is cut to the label shape. An end x of `Float.POSITIVE_INFINITY` makes the gradient run
    // horizontally across the whole width.
    Surface(
        modifier = Modifier
            .width(120.dp)
            .height(24.dp)
            .clip(CustomTheme.shapes.label)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        CustomTheme.colors.reductionGradientStart,
                        CustomTheme.colors.reductionGradientEnd,
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                ),
            ),
        color = Color.Transparent,
        contentColor = CustomTheme.colors.white,
    ) {
        // The `Box` centers the `Row` inside the 120x24dp surface, and the `Row` then centers the
        // `Text` vertically.
        Box {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
            ) {
                // `14.dp.toSp()` uses the current density, including its font scale. This keeps
                // the line height at 14dp whatever the user's font size, so the mixed-size spans
                // fit inside the 24dp height.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = annotatedText,
                    style = CustomTheme.typography.smallLabel.copy(
                        lineHeight = with(LocalDensity.current) { 14.dp.toSp() },
                    ),
                )
            }
        }
    }
}

@Composable
private fun LargePremium() {
    // The first parameter of `SpanStyle` is color, so these spans change only the color of each
    // segment, not its size.
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(CustomTheme.colors.premiumText)) {
            append(stringResource(R.string.common_label_premium_member))
        }
        withStyle(SpanStyle(CustomTheme.colors.premiumAccent)) {
            append(stringResource(R.string.common_label_premium_earn_more))
        }
    }
    // Unlike the other variants, the corners come from the `Surface` shape with a 1dp border, not
    // from `clip`. The span colors set above take priority over the `Text` color for the segments
    // they cover.
    Surface(
        modifier = Modifier
            .width(120.dp)
            .height(24.dp),
        color = CustomTheme.colors.premiumBackground,
        shape = CustomTheme.shapes.premiumLabel,
        contentColor = CustomTheme.colors.premiumAccent,
        border = BorderStroke(
            width = 1.dp,
            color = CustomTheme.colors.premiumBorder,
        ),
    ) {
        Box {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = annotatedText,
                    color = CustomTheme.colors.premiumText,
                    style = CustomTheme.typography.largeLabel,
                )
            }
        }
    }
}

@Composable
private fun LargeAu(
    text: String? = null,
) {
    // When text is null, the label falls back to the au-less string. An empty string is not null,
    // so it gives an empty badge.
    Surface(
        modifier = Modifier
            .width(120.dp)
            .height(24.dp),
        shape = CustomTheme.shapes.label,
        color = CustomTheme.colors.auBackground,
        contentColor = CustomTheme.colors.white,
    ) {
        Box {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = text ?: stringResource(R.string.common_label_au_less),
                style = CustomTheme.typography.largeLabel,
            )
        }
    }
}

@Composable
private fun LargeTimeLimit(
    text: String? = null,
) {
    // A null text leaves a blank `Spacer` of the same 120x22dp size, so neighbouring labels keep
    // their positions. This label is 22dp high, 2dp shorter than the other large labels.
    if (text == null) {
        Spacer(
            modifier = Modifier
                .width(120.dp)
                .height(22.dp),
        )
    } else {
        // Text is smart-cast to non-null here because the null case was handled above.
        Surface(
            modifier = Modifier
                .width(120.dp)
                .height(22.dp),
            shape = CustomTheme.shapes.label,
            color = CustomTheme.colors.timeLimitBackground,
            contentColor = CustomTheme.colors.timeLimitText,
        ) {
            Box {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = text,
                    style = CustomTheme.typography.largeLabel,
                )
            }
        }
    }
}

@Composable
private fun SmallSale(
    text: String? = null,
) {
    // `wrapContentWidth` together with the 4dp padding on the `Text` makes the badge exactly as
    // wide as its text plus 8dp.
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .height(16.dp),
        shape = CustomTheme.shapes.label,
        color = CustomTheme.colors.saleBackground,
        contentColor = CustomTheme.colors.white,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically),
                text = text ?: stringResource(R.string.common_label_sale_without_param),
                style = CustomTheme.typography.saleLabel,
            )
        }
    }
}

/**
 * Unlike the other small labels, this one has no string-resource fallback. Whitespace-only text
 * such as "  " also returns early.
 */
@Composable
private fun SmallPoint(
    text: String? = null,
) {
    // Nothing is shown without a point text.
    if (text.isNullOrBlank()) return

    // At 18dp, this badge is taller than the 16dp used by the other small labels.
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .height(18.dp),
        shape = CustomTheme.shapes.label,
        color = CustomTheme.colors.pointBackground,
        contentColor = CustomTheme.colors.pointText,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically),
                text = text,
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
private fun SmallBestsaller(
    text: String? = null,
) {
    // Same layout as `SmallSale`, but with the bestseller background and the small-label text
    // style.
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .height(16.dp),
        shape = CustomTheme.shapes.label,
        color = CustomTheme.colors.bestsellerBackground,
        contentColor = CustomTheme.colors.white,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically),
                text = text ?: stringResource(id = R.string.common_label_bestseller),
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
private fun SmallReductionSale(
    text: String? = null,
) {
    // Uses the same transparent `Surface` plus clipped gradient as `LargeReductionPoint`, but at
    // the small label size and with a width that fits its content.
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .height(16.dp)
            .clip(CustomTheme.shapes.label)
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        CustomTheme.colors.reductionGradientStart,
                        CustomTheme.colors.reductionGradientEnd,
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                ),
            ),
        color = Color.Transparent,
        contentColor = CustomTheme.colors.white,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically),
                text = text ?: stringResource(R.string.common_label_reduction_sale),
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
private fun PR(
    text: String? = null,
    borderColor: Color = CustomTheme.colors.prBorder,
) {
    // A white badge with gray text and a 1dp border. Only the border color can be changed, which
    // `PR_GRAY` uses.
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .height(16.dp),
        shape = CustomTheme.shapes.label,
        color = CustomTheme.colors.white,
        contentColor = CustomTheme.colors.gray,
        border = BorderStroke(width = 1.dp, color = borderColor),
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.CenterVertically),
                text = text ?: stringResource(R.string.common_pr),
                style = CustomTheme.typography.prLabel,
            )
        }
    }
}

/**
 * Delegates to `PR`, swapping the default border color for gray so the border matches the text
 * color.
 */
@Composable
private fun PR_GRAY(
    text: String? = null,
) = PR(text, CustomTheme.colors.gray)
