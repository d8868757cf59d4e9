package jp.lorbeza.app.view.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme

@Composable
/**
 * Displays a small sale label with customizable text or default string resource.
 *
 * Renders a Material3 Surface with sale-specific styling including background color,
 * shape, and content color. The label contains text that is either provided via the
 * text parameter or falls back to a default string resource (iwd_product_sale_label).
 * The text is placed in a row, aligned to the vertical center, with themed typography.
 *
 * @param text Optional text to display in the label, defaults to string resource if null
 */
private fun drawSmallSale(text: String? = null) {
    // wrapContentSize lets the pill hug its padded text. All small labels share labelShape, the 4
    // dp by 1 dp padding and smallLabel, so the same text gives the same size whatever the label
    // type.
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.saleColor,
        contentColor = CustomTheme.colors.neutral
    ) {
        // The Row supplies the RowScope that the align(CenterVertically) modifier on the Text
        // needs. Removing the Row would leave that call without its receiver.
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .align(alignment = Alignment.CenterVertically),
                text = text ?: stringResource(R.string.iwd_product_sale_label),
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
/**
 * Displays a small point label with customizable text.
 *
 * Renders a Material3 Surface with point-specific styling including background color,
 * shape, and content color. Only shows the label if text is not null. The label
 * contains the point information text in a row, aligned to the vertical center,
 * with themed typography.
 *
 * @param text Optional text to display in the label, label is not shown if null
 */
private fun drawSmallPoint(text: String? = null) {
    // With null text nothing is emitted, so this label takes no space in whatever layout holds it.
    text?.also {
        Surface(
            modifier = Modifier.wrapContentSize(),
            shape = CustomTheme.shapes.labelShape,
            color = CustomTheme.colors.pointColor,
            contentColor = CustomTheme.colors.pointContent
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 1.dp)
                        .align(alignment = Alignment.CenterVertically),
                    text = text,
                    style = CustomTheme.typography.smallLabel,
                )
            }
        }
    }
}

@Composable
/**
 * Displays a small premium label.
 *
 * Renders a Material3 Surface with premium-specific styling including background color,
 * shape, content color, and border. Always shows a styled "Ponta パス" followed by the
 * point label, with different text styling for each portion. The text parameter is not used.
 *
 * @param text Unused
 */
private fun drawSmallPremium(text: String? = null) {
    // stringResource is composable but can be called here because buildAnnotatedString is inline,
    // so the lambda runs inside this composable. The string is rebuilt on every recomposition.
    val annotatedParts = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = CustomTheme.colors.premiumTextColor,
                fontSize = CustomTheme.typography.premiumLabel.fontSize,
            )) { append("Ponta") }
        withStyle(SpanStyle(color = CustomTheme.colors.premiumTextColor)) { append("パス") }
        withStyle(SpanStyle(color = CustomTheme.colors.premiumContent)) {
            // Spans are appended in order, so the point label text always follows "Ponta" and "パス"
            // with no separator.
            append(stringResource(R.string.iwd_product_point_label))
        }
    }
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.premiumColor,
        contentColor = CustomTheme.colors.premiumContent,
        border = BorderStroke(1.dp, CustomTheme.colors.premiumBorder)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .align(alignment = Alignment.CenterVertically),
                text = annotatedParts,
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
/**
 * Displays a small Bestseller label with text or placeholder.
 *
 * Renders a Material3 Surface with Bestseller-specific styling including background color,
 * shape, and content color. The label contains text from the provided text parameter or
 * a default string resource (iwd_bestseller_label). The text is positioned in a row,
 * aligned to the vertical center, with themed typography.
 *
 * @param text Optional text to display in the label, defaults to string resource
 */
private fun drawSmallBestsaller(text: String? = null) {
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.bestsellerColor,
        contentColor = CustomTheme.colors.neutral
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .align(alignment = Alignment.CenterVertically),
                text = text ?: stringResource(R.string.iwd_bestseller_label),
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
/**
 * Displays a small Furusato label with text or placeholder.
 *
 * Renders a Material3 Surface with Furusato-specific styling including background color,
 * shape, and content color. The label contains text from the provided text parameter or
 * a default string resource (iwd_furusato_label). The text is positioned in a row,
 * aligned to the vertical center, with themed typography.
 *
 * @param text Text to display in the label, defaults to string resource if null
 */
private fun drawSmallFurusato(text: String?) {
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.furusatoColor,
        contentColor = CustomTheme.colors.neutral
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .align(alignment = Alignment.CenterVertically),
                text = text ?: stringResource(R.string.iwd_furusato_label),
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
/**
 * Displays a small thank you label with customizable text.
 *
 * Renders a Material3 Surface with thank you-specific styling including background color,
 * shape, content color, and border. The label contains the provided text string in a row,
 * aligned to the vertical center, with themed typography.
 *
 * @param text Text to display in the thank you label
 */
private fun drawSmallThankyou(text: String) {
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.thankyouColor,
        contentColor = CustomTheme.colors.thankyouContent,
        border = BorderStroke(1.dp, CustomTheme.colors.thankyouBorder)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .align(alignment = Alignment.CenterVertically),
                text = text,
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
/**
 * Displays a generic small label with text.
 *
 * Renders a Material3 Surface with others-specific styling including background color,
 * shape, content color, and border. The label contains the provided text string in a row,
 * aligned to the vertical center, with themed typography. This is used for general label
 * display that doesn't fit other specific label categories.
 *
 * @param text Text to display in the label
 */
private fun drawSmallOthers(text: String) {
    Surface(
        modifier = Modifier.wrapContentSize(),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.neutral,
        contentColor = CustomTheme.colors.neutralContent,
        border = BorderStroke(1.dp, CustomTheme.colors.neutralContent)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .align(alignment = Alignment.CenterVertically),
                text = text,
                style = CustomTheme.typography.smallLabel,
            )
        }
    }
}

@Composable
/**
 * Displays a large au label with customizable text or default string resource.
 *
 * Renders a Material3 Surface with au-specific styling including background color, shape,
 * and content color. The label contains text that is either provided via the text parameter
 * or falls back to a default string resource (iwd_au_kantan_kessai). The text is aligned
 * to the center of a Box inside the surface.
 *
 * @param text Optional text to display in the label, defaults to string resource if null
 */
private fun drawLargeAu(text: String? = null) {
    // The label is a fixed 120 dp square whatever the text length. Longer text is fitted into that
    // box rather than growing the label.
    Surface(
        modifier = Modifier.size(120.dp),
        shape = CustomTheme.shapes.labelShape,
        color = CustomTheme.colors.auColor,
        contentColor = CustomTheme.colors.neutral
    ) {
        // Material3 Surface passes its size down as minimum constraints. This Box therefore fills
        // the 120 dp square, and Center places the text in its middle.
        Box(
            content = {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = text ?: stringResource(R.string.iwd_au_kantan_kessai),
                    style = CustomTheme.typography.largeLabel,
                )
            }
        )
    }
}

@Composable
/**
 * Displays a large premium label with styled text.
 *
 * Renders a Material3 Surface with premium-specific styling including background color,
 * shape, content color, and border. Always shows the premium pay text in one color followed
 * by the premium label text in another. The text parameter is not used. The label is laid
 * out in a row centered in a Box, with themed typography.
 *
 * @param text Unused
 */
private fun drawLargePremium(text: String? = null) {
    val annotatedParts = buildAnnotatedString {
        withStyle(SpanStyle(color = CustomTheme.colors.premiumTextColor)) {
            append(stringResource(R.string.iwd_premium_pay))
        }
        withStyle(SpanStyle(color = CustomTheme.colors.premiumContent)) {
            append(stringResource(R.string.iwd_premium_label))
        }
    }
    // This uses largePremiumShape rather than labelShape, so the large premium corners can differ
    // from every other label.
    Surface(
        modifier = Modifier.size(120.dp),
        shape = CustomTheme.shapes.largePremiumShape,
        color = CustomTheme.colors.premiumColor,
        contentColor = CustomTheme.colors.premiumContent,
        border = BorderStroke(1.dp, CustomTheme.colors.premiumBorder)
    ) {
        Box(
            modifier = Modifier,
            content = {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically),
                        text = annotatedParts,
                        color = CustomTheme.colors.premiumTextColor,
                        style = CustomTheme.typography.largeLabel,
                    )
                }
            }
        )
    }
}

/**
 * Displays different types of labels based on the specified label type.
 *
 * Routes to the appropriate label drawing function based on the LorbezaComposeLabelType.
 * Supports all label types including sale, point, premium, thank you, bestseller, furusato,
 * others, au, and large premium labels. Each type has its own styling and behavior,
 * with null text handling varying by label type.
 *
 * @param labelType The type of label to display
 * @param text Optional text to display in the label, behavior varies by type
 */
@Composable
fun LorbezaComposeLabel(labelType: LorbezaComposeLabelType, text: String? = null) {
    // Null text is handled differently per type. Sale, bestseller, furusato and au fall back to a
    // string resource. Point, thank-you and others draw nothing. Both premium labels ignore text
    // entirely. A new constant in LorbezaComposeLabelType needs its own branch here.
    when (labelType) {
        LorbezaComposeLabelType.SMALL_SALE -> drawSmallSale(text)
        LorbezaComposeLabelType.SMALL_POINT -> drawSmallPoint(text)
        LorbezaComposeLabelType.SMALL_PREMIUM -> drawSmallPremium(text)
        // The let skips the call on null because drawSmallThankyou takes a non-null String. An
        // empty string is still drawn as a bordered label with only its padding inside.
        LorbezaComposeLabelType.SMALL_THANK_YOU -> text?.let { drawSmallThankyou(it) }
        LorbezaComposeLabelType.SMALL_BESTSELLER -> drawSmallBestsaller(text)
        LorbezaComposeLabelType.SMALL_FURUSATO -> drawSmallFurusato(text)
        // This uses the same null guard as thank-you. drawSmallOthers has no default text, so a
        // null text emits no composable at all.
        LorbezaComposeLabelType.SMALL_OTHERS -> text?.let { drawSmallOthers(text = it) }
        LorbezaComposeLabelType.LARGE_AU -> drawLargeAu(text)
        LorbezaComposeLabelType.LARGE_PREMIUM -> drawLargePremium(text)
    }
}
