/*
 * Renders the Furusato recommend section of the home tab as a Compose-backed Android view. The
 * view collects a StateFlow of PromotionFurusato, and each new value recomposes MainContent, which
 * stacks a header with a help link, a horizontally scrolling row of items and a footer with a
 * see-more action. Each item turns its FeatureInfo into a usecase Feature, paired with its list
 * position, before calling the click callback. Callbacks pass down unchanged from the constructor,
 * and the only state the composables hold is the row's scroll position.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topFurusatoRecommend

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.common.formatLong
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderLink
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.service.model.FeatureInfo
import jp.lorbeza.service.model.PromotionFurusato
import jp.lorbeza.usecase.data.Feature
import kotlinx.coroutines.flow.StateFlow

class TopFurusatoRecommendComposeView constructor(
    context: Context,
    private val promotionFurusato: StateFlow<PromotionFurusato>,
    private val onClickDescription: () -> Unit,
    private val onClickItem: (Feature, Int) -> Unit,
    private val onClickSeeMore: () -> Unit
) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        // collectAsState starts from the StateFlow's current value, so the first frame already has
        // data; each later emission triggers a recomposition.
        val promotionFurusatoState = promotionFurusato.collectAsState()
        MainContent(
            promotionFurusatoState.value,
            onClickDescription,
            onClickItem,
            onClickSeeMore
        )
    }
}

/**
 * Stateless layout that takes one snapshot of promotion data and forwards the callbacks to the
 * header, the item row and the footer.
 */
@Composable
private fun MainContent(
    promotionFurusato: PromotionFurusato,
    onClickDescription: () -> Unit,
    onClickItem: (Feature, Int) -> Unit,
    onClickSeeMore: () -> Unit,
) {
    TopComposeRoot {
        Column(modifier = Modifier.fillMaxWidth()) {
            ContentHeader(onClickDescription)
            HorizontalScrollContent(promotionFurusato, onClickItem = { feature, index -> onClickItem(feature, index) })
            TopComposeFooter(
                text = stringResource(jp.lorbeza.app.R.string.home_header_furusato_recommend),
                onClickSeeMore = onClickSeeMore,
            )
        }
    }
}

@Composable
private fun ContentHeader(
    onClickDescription: () -> Unit,
) {
    TopComposeHeader(
        mainContent = {
            Image(
                painter = painterResource(jp.lorbeza.app.R.drawable.home_furusato_recommend_title),
                contentDescription = null,
            )
        },
        subContent = {
            TopComposeHeaderLink(
                icon = {
                    Image(
                        painter = painterResource(jp.lorbeza.app.R.drawable.ic_help),
                        contentDescription = null,
                    )
                },
                text = stringResource(jp.lorbeza.app.R.string.home_furusato_recommend_description),
                onClickLink = { onClickDescription() },
            )
        },
    )
}

@Composable
private fun HorizontalScrollContent(
    promotionFurusato: PromotionFurusato,
    onClickItem: (Feature, Int) -> Unit,
) {
    // Because horizontalScroll comes first, the padding and border after it sit inside the
    // scrolling content, so the border spans all items and scrolls with them. The outer 16dp
    // padding keeps the border off the edges, and the inner 8dp/16dp padding keeps the items off
    // the border.
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .border(BorderStroke(1.dp, CustomTheme.colors.border), CustomTheme.shapes.border)
            .padding(horizontal = 8.dp, vertical = 16.dp),
    ) {
        // The index is the position in featureInfoList, so three features report 0, 1 and 2. The
        // Feature is built from title, imageUrl, linkUrl, label and price inside the click lambda,
        // so it is created per tap, not during composition.
        promotionFurusato.featureInfoList.forEachIndexed { index, feature ->
            ContentItem(feature, { onClickItem(feature.run { jp.lorbeza.usecase.data.Feature(title, imageUrl, linkUrl, label, price) }, index) })
        }
    }
}

@Composable
private fun ContentItem(
    feature: FeatureInfo,
    onClickItem: () -> Unit,
) {
    // price stays null when the feature has none; otherwise it becomes styled text with the amount
    // converted to Long and formatted, followed by the tax suffix in a smaller unit style.
    val price = feature.price?.let { price ->
        buildAnnotatedString {
            withStyle(CustomTheme.typography.price.toSpanStyle()) {
                append(price.toLong().formatLong())
            }
            withStyle(CustomTheme.typography.priceUnit.toSpanStyle()) {
                append(stringResource(jp.lorbeza.app.R.string.home_furusato_tax))
            }
        }
    }
    // clickable is outermost, so the touch area includes the 8dp side padding: the content is
    // 120dp wide and the whole item 136dp.
    Column(
        modifier = Modifier
            .clickable { onClickItem() }
            .padding(horizontal = 8.dp)
            .width(120.dp),
    ) {
        // The fixed 120dp height and width come before sizeIn, so the image stays a 120 by 120
        // square, and Crop fills it without letterboxing.
        TopComposeImage(
            modifier = Modifier
                .width(120.dp)
                .height(120.dp)
                .sizeIn(minHeight = 1.dp),
            data = feature.imageUrl,
            contentDescription = feature.title,
            contentScale = ContentScale.Crop,
        )
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        // An empty title shows "-", and long titles stop at two lines with an ellipsis.
        Text(
            text = feature.title.ifEmpty { "-" },
            color = CustomTheme.colors.itemTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = CustomTheme.typography.itemTitle,
        )
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        // With a price, a label line and the styled amount are shown; without one, a single "-" in
        // label style fills the slot so items keep a similar layout.
        if (price != null) {
            Text(
                text = stringResource(jp.lorbeza.app.R.string.home_furusato_price),
                color = CustomTheme.colors.price,
                style = CustomTheme.typography.priceLabel,
            )
            Text(
                text = price,
                color = CustomTheme.colors.price,
                style = CustomTheme.typography.price,
            )
        } else {
            Text(
                text = "-",
                color = CustomTheme.colors.price,
                style = CustomTheme.typography.priceLabel,
            )
        }
        Spacer(
            modifier = Modifier.height(8.dp),
        )
        // A missing or empty label is shown as "-"
        Text(
            text = feature.label.orEmpty().ifEmpty { "-" },
            color = CustomTheme.colors.label,
            style = CustomTheme.typography.label,
        )
    }
}
