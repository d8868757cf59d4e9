/*
 * Renders a home-tab section from a StateFlow of PontapassPointUpSelectList: a header, one large
 * item card, a row of two smaller item cards, up to two promo tiles, an optional banner image and
 * a footer link. MainContent collects the flow and hands slices of its data to the section
 * composables in that top-to-bottom order. Every tap goes back out through the callbacks it
 * received, and item taps carry the position 0, 1 or 2. PriceDisplay, Point and previewBackground
 * are shared by the cards, and previewBackground paints placeholder colors only under preview
 * tooling. The private sample values at the end build item and list instances with varied fields.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topPontapassPointUpSelect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.ItemName
import jp.lorbeza.app.view.home.tabs.main.compose.common.ShipFree
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeDivider
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeFooter
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeader
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeHeaderTitle
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabelType
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeRoot
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeLabel
import jp.lorbeza.service.model.SimpleItem
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PontapassPointUpSelectList
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import app.common.formatLong

/**
 * Top-level entry for the section: reads the current list from the flow and checks the item count.
 * It then lays out the header, cards, promo tiles, optional banner and footer in one Column over a
 * vertical gradient of the theme's primary, secondary and tertiary colors.
 */
@Composable
internal fun MainContent(
    pontapassPointUpSelectState: StateFlow<PontapassPointUpSelectList>,
    onClickItem: (item: ListItem, index: Int) -> Unit,
    onClickPPPDPr: (PontapassPointUpSelectList.PPPDPr) -> Unit,
    onClickAppealFlow: () -> Unit,
    onClickFooter: () -> Unit,
) {
    // collectAsState subscribes while this composable is in composition and triggers recomposition
    // on each new value, so the checks below run again for every emission.
    val pontapassPointUpSelectList by pontapassPointUpSelectState.collectAsState()
    // At least one main card and two sub cards are required
    if (pontapassPointUpSelectList.items.size < 3) {
        // Returning here draws nothing for the whole section, header and footer included. With two
        // items, the section stays absent until the flow emits a list of three or more.
        return
    }
    // Extra items are ignored: a list of four yields indices 0, 1 and 2, and the fourth is never
    // shown or clickable.
    val items = pontapassPointUpSelectList.items.take(3)
    val isLogin = true
    val visibleAppealFlow = false
    TopComposeRoot {
        // The Surface itself is transparent, so the gradient drawn by its background modifier
        // stays visible. It also makes onPrimary the default content color for the header text,
        // while the cards override it with onSurface.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            CustomTheme.colors.primary,
                            CustomTheme.colors.secondary,
                            CustomTheme.colors.tertiary,
                        )
                    )
                ),
            color = Color.Transparent,
            contentColor = CustomTheme.colors.onPrimary
        ) {
            Column {
                HeaderContent(isLogin, onClickFooter)
                CardContent(items, onClickItem)
                // A null pppdPrList becomes an empty list, which PPPDPrListContent treats like any
                // list shorter than two and skips.
                PPPDPrListContent(pontapassPointUpSelectList.pppdPrList.orEmpty(), onClickPPPDPr)
                if (visibleAppealFlow) {
                    AppealFlowContent(pontapassPointUpSelectList.pontapassAppealFlow, true, onClickAppealFlow)
                }
                // The footer always follows the content above, so onClickFooter can be reached
                // both from this link and, when not logged in, from the header row.
                Footer(onClickFooter)
            }
        }
    }
}

/**
 * Builds the section header. When isLogin is false, it adds a centered title and a divider above
 * the logo row, makes the whole logo row a tap target for onClickFooter and shows a trailing
 * arrow.
 */
@Composable
internal fun HeaderContent(
    isLogin: Boolean,
    onClickFooter: () -> Unit,
) {
    val density = LocalDensity.current
    val size16BoldStyle = CustomTheme.typography.titleMedium
    val size14BoldStyle = CustomTheme.typography.titleSmall

    // The chosen title style lives in remembered state so that a width measured after layout can
    // switch it. The first composition always uses the medium style.
    val titleStyle = remember { mutableStateOf(size16BoldStyle) }

    // Width is capped at 428dp before fillMaxWidth, so on wide screens the header stops growing
    // and the width measured for the style never exceeds that cap.
    Column(
        modifier = Modifier
            .widthIn(max = 428.dp)
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .onGloballyPositioned { coordinates ->
                // Narrow layouts use the smaller title style
                val width = with(density) { coordinates.size.width.toDp() }
                // Example: a column measured at 340dp is under 360dp, so the description switches
                // to titleSmall, while at 400dp it stays titleMedium. Writing the state triggers
                // another composition with the new style.
                titleStyle.value = if (width < 360.dp) size14BoldStyle else size16BoldStyle
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isLogin.not()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.top_pontapass_point_up_select_header_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    style = CustomTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center)
                )
                Box(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                ) {
                    TopComposeDivider()
                }
            }
        }

        // clickable is applied before padding, so in the not-logged-in case the padded area also
        // responds to taps. When logged in, the row has no click handling at all.
        Row(
            modifier = when (isLogin) {
                true -> Modifier
                false -> Modifier.clickable(onClick = { onClickFooter() })
            }.padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the logo and titles all width left after the optional arrow, which
            // keeps the arrow pinned to the end edge.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.pontapass_point_up_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .width(44.dp)
                        .height(48.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TopComposeHeaderTitle(
                        text = stringResource(R.string.top_pontapass_point_up_select_header_sub_title),
                        style = CustomTheme.typography.titleSmall
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Only this description line uses the width-dependent style; the subtitle
                    // above always uses titleSmall.
                    TopComposeHeaderTitle(
                        text = stringResource(R.string.top_pontapass_point_up_select_header_description),
                        style = titleStyle.value,
                    )
                }
            }
            // The arrow appears only in the case where the row above was made clickable.
            if (isLogin.not()) {
                Row {
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.header_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                }
            }
        }
    }
}

/**
 * Places the first item as the main card and the rest as sub cards, 16dp apart. It reads items[0]
 * directly, so it needs a non-empty list, which MainContent guarantees by requiring three items.
 */
@Composable
internal fun CardContent(
    items: List<ListItem>,
    onClickItem: (item: ListItem, index: Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .widthIn(max = 428.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        MainCardContent(items[0], onClickItem)
        // drop(1) keeps list positions aligned with the indices the sub cards report, since
        // SubCardContent adds its start offset back.
        SubCardContent(items.drop(1), onClickItem)
    }
}

/**
 * Lays out the given items side by side as equal-width cards, each reporting its position in the
 * full item list when tapped.
 */
@Composable
private fun SubCardContent(
    items: List<ListItem>,
    onClickItem: (item: ListItem, index: Int) -> Unit,
) {
    // Sub cards follow the main card at index 0
    val startIndex = 1
    // IntrinsicSize.Max together with fillMaxHeight on each card makes all cards as tall as the
    // tallest one, so a longer name in one card does not leave the other shorter.
    Row(
        modifier = Modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Index example: the second sub card has forEachIndexed index 1, so onClickItem receives 1
        // + 1 = 2, matching its position in MainContent's three-item list.
        items.forEachIndexed { index, item ->
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable { onClickItem(item, startIndex + index) },
                shape = CustomTheme.shapes.medium,
                color = CustomTheme.colors.surface,
                contentColor = CustomTheme.colors.onSurface
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // aspectRatio(1f) with fillMaxWidth gives a square image as wide as the card's
                    // padded content, cropped to fill it.
                    TopComposeImage(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .fillMaxWidth()
                            .previewBackground(Color.Gray),
                        data = item.imageUrl,
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                    )
                    ItemName(
                        item.name,
                        Modifier.padding(top = 8.dp, bottom = 12.dp),
                    )
                    PriceDisplay(modifier = Modifier.padding(bottom = 8.dp), item.price)
                    // Point draws nothing when the message is null or blank, so cards without a
                    // benefit message skip the label and leave no gap for it.
                    Point(text = item.pppdPontaBenefitMessage)
                    ShipFree(
                        item = item,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows one item as a full-width card, with a fixed 140dp square image on the left and name,
 * price, benefit label and shipping info on the right. A tap always reports index 0.
 */
@Composable
private fun MainCardContent(
    item: ListItem,
    onClickItem: (item: ListItem, index: Int) -> Unit,
) {
    Surface(
        modifier = Modifier.clickable { onClickItem(item, 0) },
        shape = CustomTheme.shapes.medium,
        color = CustomTheme.colors.surface,
        contentColor = CustomTheme.colors.onSurface
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            TopComposeImage(
                modifier = Modifier
                    .size(140.dp)
                    .previewBackground(Color.Gray),
                data = item.imageUrl,
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                ItemName(
                    item.name,
                    Modifier.padding(bottom = 12.dp),
                )
                PriceDisplay(modifier = Modifier.padding(bottom = 6.dp), item.price)
                Point(text = item.pppdPontaBenefitMessage)
                ShipFree(
                    item = item,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
    }
}

/**
 * Shows the first two promo entries as equal-height tiles under their own header. A tap passes the
 * entry itself, not an index, to onClickPPPDPr.
 */
@Composable
internal fun PPPDPrListContent(
    pppdPrList: List<PontapassPointUpSelectList.PPPDPr>,
    onClickPPPDPr: (PontapassPointUpSelectList.PPPDPr) -> Unit
) {
    // With zero or one entry, the header is skipped as well. With three entries, only the first
    // two are shown.
    if (pppdPrList.size < 2) {
        return
    }
    val initialList = pppdPrList.take(2)
    TopComposeHeader(
        paddingTop = 16.dp,
        space = 8.dp,
        mainContent = {
            TopComposeHeaderTitle(text = stringResource(R.string.top_pontapass_point_up_select_card_header_title))
        },
    )
    Column(
        modifier = Modifier
            .widthIn(max = 428.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            initialList.forEachIndexed { _, pr ->
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable { onClickPPPDPr(pr) },
                    shape = CustomTheme.shapes.medium,
                    color = CustomTheme.colors.surface,
                    contentColor = CustomTheme.colors.onSurface
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The ratio sets height to width divided by about 1.78, so a 160dp-wide
                        // image is 90dp tall. A null text yields an empty content description and
                        // an empty caption.
                        TopComposeImage(
                            modifier = Modifier
                                .aspectRatio(1.7777777777f)
                                .fillMaxWidth()
                                .previewBackground(Color.Cyan),
                            data = pr.imageUrl,
                            contentDescription = pr.text ?: "",
                            contentScale = ContentScale.Crop,
                        )
                        // Captions longer than two lines end in an ellipsis, and the
                        // IntrinsicSize.Max row keeps both tiles the same height.
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = pr.text ?: "",
                            color = CustomTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = CustomTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the banner image either under its own header (visibleTitle true) or after a 16dp gap. A
 * null pontapassAppealFlow still draws the image slot, passing null data and an empty content
 * description.
 */
@Composable
internal fun AppealFlowContent(
    pontapassAppealFlow: PontapassPointUpSelectList.PontapassAppealFlow?,
    visibleTitle: Boolean,
    onClickAppealFlow: () -> Unit
) {
    if (visibleTitle) {
        TopComposeHeader(
            paddingTop = 24.dp,
            space = 8.dp,
            mainContent = {
                TopComposeHeaderTitle(text = stringResource(R.string.top_pontapass_point_up_select_banner_header_title))
            },
        )
    } else {
        Spacer(modifier = Modifier.height(16.dp))
    }
    Column(
        modifier = Modifier
            .widthIn(max = 428.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        TopComposeImage(
            modifier = Modifier
                .aspectRatio(1.7777777777f * 2)
                .fillMaxWidth()
                .clickable { onClickAppealFlow() }
                .previewBackground(Color.LightGray),
            data = pontapassAppealFlow?.imageUrl,
            contentDescription = pontapassAppealFlow?.text ?: "",
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Wraps the shared footer in a transparent Surface so its content defaults to onSurface instead of
 * the onPrimary color set by MainContent's Surface.
 */
@Composable
internal fun Footer(onClickFooter: () -> Unit) {
    Surface(
        color = Color.Transparent,
        contentColor = CustomTheme.colors.onSurface
    ) {
        TopComposeFooter(stringResource(R.string.top_pontapass_point_up_select_footer_text)) {
            onClickFooter()
        }
    }
}

/**
 * Renders the price as one Text: the formatLong result in titleLarge, followed by the 円 suffix in
 * a smaller bodySmall span. Both take textPrimary from the surrounding transparent Surface.
 */
@Composable
private fun PriceDisplay(modifier: Modifier = Modifier, price: Long) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy((-1).dp),
    ) {
        Surface(
            color = Color.Transparent,
            contentColor = CustomTheme.colors.textPrimary
        ) {
            Text(
                text = buildAnnotatedString {
                    append(price.formatLong())
                    // toSpanStyle keeps only the character-level parts of bodySmall, so the suffix
                    // changes size and weight while sharing the line's paragraph settings from
                    // titleLarge.
                    withStyle(CustomTheme.typography.bodySmall.toSpanStyle()) {
                        append("円")
                    }
                },
                style = CustomTheme.typography.titleLarge,
            )
        }
    }
}

/**
 * Shows the benefit message as a small-point label. Null, empty or whitespace-only text such as "
 * " renders nothing and takes no space.
 */
@Composable
private fun Point(modifier: Modifier = Modifier, text: String?) {
    if (text.isNullOrBlank()) return
    Box(modifier = modifier) {
        TopComposeLabel(
            labelType = TopComposeLabelType.SMALL_POINT,
            text = text,
        )
    }
}

@Composable
private fun Modifier.previewBackground(color: Color): Modifier =
    this.then(
        when {
            LocalInspectionMode.current -> Modifier.background(color)
            else -> Modifier
        }
    )

/**
 * Base sample item with a long repeated name, a seven-digit price and a benefit message. The list
 * items below copy most of their fields from it.
 */
private val sampleItem = SimpleItem(
    seqExhibitId = 0L,
    name = "渋谷のおいしい天然水渋谷のおいしい天然水渋谷のおいしい天然水",
    price = 1000000L,
    itemStatuses = listOf("KS", "S", "PS", "TS", "PB", "PC"),
    thankyouShopMessage = "サンキュー配送",
    pppdPontaBenefitMessage = "最大50,000P(50%)",
    image = SimpleItem.Image(
        "1ビスケットブラック",
        "https://images.market.example/FR_MA_0130/319/297786/3_1_1.jpg",
        "https://images.market.example/FR_MA_0130/319/297786/3_1_1.jpg",
    ),
    timesale = SimpleItem.TimeSale(true, "RS", 1000000L, "", "", "20%OFF"),
    dualPrice = null,
    point = SimpleItem.Point(0, "", "20"),
    pppd = null,
    shop = SimpleItem.Shop(0, "shop", null, null),
    limitedStatus = "au",
    bestsellerFlg = true,
)

/**
 * Copies sampleItem but sets pppd to null and limitedStatus to an empty string.
 */
private val mainListItem = ListItem(
    SimpleItem(
        seqExhibitId = sampleItem.seqExhibitId,
        name = sampleItem.name,
        price = sampleItem.price,
        itemStatuses = sampleItem.itemStatuses,
        image = sampleItem.image,
        timesale = sampleItem.timesale,
        dualPrice = sampleItem.dualPrice,
        point = sampleItem.point,
        pppd = null,
        shop = sampleItem.shop,
        limitedStatus = "",
        bestsellerFlg = sampleItem.bestsellerFlg,
        thankyouShopMessage = sampleItem.thankyouShopMessage,
        pppdPontaBenefitMessage = sampleItem.pppdPontaBenefitMessage,
    ),
)

/**
 * Matches the main sample except for a different third Point argument and no thankyouShopMessage
 * argument, so that field takes whatever default SimpleItem declares.
 */
private val subListItem = ListItem(
    SimpleItem(
        seqExhibitId = sampleItem.seqExhibitId,
        name = sampleItem.name,
        price = sampleItem.price,
        itemStatuses = sampleItem.itemStatuses,
        image = sampleItem.image,
        timesale = sampleItem.timesale,
        dualPrice = sampleItem.dualPrice,
        point = SimpleItem.Point(0, "", "15"),
        pppd = null,
        shop = sampleItem.shop,
        limitedStatus = "",
        bestsellerFlg = sampleItem.bestsellerFlg,
        pppdPontaBenefitMessage = sampleItem.pppdPontaBenefitMessage,
    ),
)

/**
 * Drops "S" from itemStatuses and passes null as the third Point argument, giving a card variant
 * with fewer statuses.
 */
private val subListItem2 = ListItem(
    SimpleItem(
        seqExhibitId = sampleItem.seqExhibitId,
        name = sampleItem.name,
        price = sampleItem.price,
        itemStatuses = listOf("KS", "PS", "TS", "PB", "PC"),
        image = sampleItem.image,
        timesale = sampleItem.timesale,
        dualPrice = sampleItem.dualPrice,
        point = SimpleItem.Point(0, "", null),
        pppd = null,
        shop = sampleItem.shop,
        limitedStatus = "",
        bestsellerFlg = sampleItem.bestsellerFlg,
        pppdPontaBenefitMessage = sampleItem.pppdPontaBenefitMessage,
    ),
)

/**
 * Four items, one more than MainContent shows, with subListItem appearing twice.
 */
private val sampleListItems = listOf(
    mainListItem,
    subListItem, subListItem2, subListItem,
)

/**
 * Only the item list is set; the other three constructor arguments are null.
 */
private val sampleList = PontapassPointUpSelectList(null, sampleListItems, null, null)

/**
 * Adds a banner entry whose first and third constructor arguments are null and whose second is an
 * image URL.
 */
private val sampleListWithAppealFlow = sampleList.copy(
    pontapassAppealFlow = PontapassPointUpSelectList.PontapassAppealFlow(
        null,
        "https://images.market.example/FR_MA_0130/319/297786/3_1_1.jpg",
        null,
    ),
)

/**
 * Sets two promo entries, exactly the minimum PPPDPrListContent needs to draw its row, plus a
 * banner entry built the same way as above.
 */
private val sampleListWithPPPDPr = sampleList.copy(
    pppdPrList = listOf(
        PontapassPointUpSelectList.PPPDPr("https://images.market.example/FR_MA_0130/319/297786/3_1_1.jpg", "3のつく日はお買い物がおトク", null),
        PontapassPointUpSelectList.PPPDPr("https://images.market.example/FR_MA_0130/319/297786/3_1_1.jpg", "ポイントが1.5倍に増やせる", null),
    ),
    pontapassAppealFlow = PontapassPointUpSelectList.PontapassAppealFlow(
        null,
        "https://images.market.example/FR_MA_0130/319/297786/3_1_1.jpg",
        null,
    ),
)
