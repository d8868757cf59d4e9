/*
 * Builds a fixed-width product card from a ListItem. TopComposeItemCard stacks, top to bottom: the
 * image, a badge for the limited status, a time-sale countdown label, the name, a sale label, the
 * price block, a point line and a free-shipping note. Its Boolean flags decide which optional rows
 * appear. The countdown is measured against the caller's currentTime. PriceDisplay, Point and
 * ShipFree each read the same ListItem, and Point and ShipFree emit nothing when their condition
 * fails. The three private ListItem samples are built from one SimpleItem and differ in time-sale
 * end, price, point rate and dual price.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.service.model.SimpleItem
import jp.lorbeza.usecase.data.ListItem
import app.common.formatLong
import app.common.formatInteger
import app.common.formatNumericString
import app.common.parseIntOrNull

// -----------------------------------------------------------------------------
// サンプルデータ
// -----------------------------------------------------------------------------

private val sampleItem = SimpleItem(
    seqExhibitId = 0L,
    name = "渋谷のおいしい天然水渋谷のおいしい天然水渋谷のおいしい天然水",
    price = 10000L,
    itemStatuses = listOf("S", "T", "TS", "PB", "PC"),
    thankyouShopMessage = "サンキュー配送",
    pppdPontaBenefitMessage = "1,000P(10%)",
    image = SimpleItem.Image(
        "1ビスケットブラック",
        "https://images.example/item/3_1_1.jpg",
        "https://images.example/item/3_1_1.jpg"
    ),
    timesale = SimpleItem.TimeSale(
        true, "OP", 100000, "",
        SimpleDateFormat(
            "yyyy/MM/dd HH:mm",
            Locale.JAPAN
        ).format(
            Date(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(12) + TimeUnit.MINUTES.toMillis(9)),
        ),
        "10%OFF"
    ),
    dualPrice = null,
    point = SimpleItem.Point(100, "1", null),
    pppd = null,
    shop = SimpleItem.Shop(0, "shop", null, null),
    limitedStatus = null,
    bestsellerFlg = false,
)

/**
 * Copies every sampleItem field and sets pppd and limitedStatus to null. Its time sale ends about
 * 12 hours 9 minutes after these top-level values are initialized, not after the card is shown.
 */
private val timeSaleListItem = ListItem(
    simpleItem = SimpleItem(
        seqExhibitId = sampleItem.seqExhibitId,
        name = sampleItem.name,
        price = sampleItem.price,
        itemStatuses = sampleItem.itemStatuses,
        image = sampleItem.image,
        timesale = sampleItem.timesale,
        dualPrice = sampleItem.dualPrice,
        point = sampleItem.point,
        shop = sampleItem.shop,
        bestsellerFlg = sampleItem.bestsellerFlg,
        thankyouShopMessage = sampleItem.thankyouShopMessage,
        pppdPontaBenefitMessage = sampleItem.pppdPontaBenefitMessage,
        pppd = null,
        limitedStatus = null,
    ),
)
/**
 * Moves the time-sale end to 59 minutes ahead, lowers the price to 1000 and sets the point rate to
 * "2". thankyouShopMessage is left to its default. With rate "2", Point would pick the highlight
 * colour, because 2 >= 2.
 */
private val discountListItem = ListItem(
    simpleItem = SimpleItem(
        seqExhibitId = sampleItem.seqExhibitId,
        name = sampleItem.name,
        itemStatuses = sampleItem.itemStatuses,
        image = sampleItem.image,
        timesale = sampleItem.timesale?.copy(
            timesaleEndDatetime = SimpleDateFormat(
                "yyyy/MM/dd HH:mm",
                Locale.JAPAN
            ).format(
                Date(
                    System.currentTimeMillis() + TimeUnit.HOURS.toMillis(0) + TimeUnit.MINUTES.toMillis(
                        59
                    )
                ),
            )
        ),
        dualPrice = sampleItem.dualPrice,
        point = SimpleItem.Point(100, "2", null),
        shop = sampleItem.shop,
        bestsellerFlg = sampleItem.bestsellerFlg,
        pppdPontaBenefitMessage = sampleItem.pppdPontaBenefitMessage,
        price = 1000,
        pppd = null,
        limitedStatus = null,
    ),
)
/**
 * Has no time sale, an empty DualPrice and point rate "1", so this sample shows none of the
 * sale-related rows.
 */
private val plainListItem = ListItem(
    simpleItem = SimpleItem(
        seqExhibitId = sampleItem.seqExhibitId,
        name = sampleItem.name,
        price = sampleItem.price,
        itemStatuses = sampleItem.itemStatuses,
        image = sampleItem.image,
        timesale = null,
        dualPrice = SimpleItem.DualPrice("", null, null),
        point = SimpleItem.Point(100, "1", null),
        shop = sampleItem.shop,
        bestsellerFlg = sampleItem.bestsellerFlg,
        pppdPontaBenefitMessage = sampleItem.pppdPontaBenefitMessage,
        pppd = null,
        limitedStatus = null,
    ),
)

// -----------------------------------------------------------------------------
// TopComposeItemCard
// -----------------------------------------------------------------------------

@Composable
fun TopComposeItemCard(
    item: ListItem,
    isPoint: Boolean = false,
    isOffRate: Boolean = false,
    isTimeLimit: Boolean = false,
    isPrName: Boolean = false,
    currentTime: Long = System.currentTimeMillis(),
) {
    // The 120dp width fixes the card width. The 120dp square image below fills it exactly.
    Column(modifier = Modifier.width(120.dp)) {

        TopComposeImage(
            modifier = Modifier
                .size(120.dp),
            contentDescription = "",
            data = item.imageUrl,
        )

        // 限定ステータスバッジ
        when (item.limitedStatus) {
            // Only AU and PREMIUM get a badge, each preceded by an 8dp gap. Other statuses,
            // including null, add neither a badge nor a gap.
            ListItem.LimitedStatus.AU -> {
                Spacer(
                    modifier = Modifier.size(8.dp)
                )
                TopComposeLabel(
                    labelType = TopComposeLabelType.LARGE_AU
                )
            }
            ListItem.LimitedStatus.PREMIUM -> {
                Spacer(
                    modifier = Modifier.size(8.dp)
                )
                TopComposeLabel(
                    labelType = TopComposeLabelType.LARGE_PREMIUM
                )
            }
            else -> {}
        }

        // When the flag is set, the label is drawn even if no end time exists. In that case its
        // text is null.
        if (isTimeLimit) {
            Spacer(
                modifier = Modifier.size(8.dp)
            )
            // タイムセール
            // 終了時間取得
            val toTime = item.timeSale?.term?.to?.time

            // 残り時間のテキスト（終了時間が無い場合はnull）
            val remainingTimeText = toTime?.let {
                // 残り時間を計算
                val remainingTime = it - currentTime

                // Branch order matters. A negative remainder such as -30s truncates to 0 minutes,
                // so it must be caught by the first branch before the "1 minute" branch. Examples:
                // 30s gives 0 minutes and "残り1分"; 59m59s gives "残り59分".
                when {
                    // 最優先：期限切れは「残り0分」
                    remainingTime <= 0 -> "残り0分"

                    // 1分以内は「残り1分」
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime) == 0L -> "残り1分"

                    // 60分未満は「残りXX分」
                    TimeUnit.MILLISECONDS.toMinutes(remainingTime) < 60L -> String.format(
                        java.util.Locale.JAPAN,
                        "残り%d分",
                        TimeUnit.MILLISECONDS.toMinutes(remainingTime)
                    )

                    // それ以外は「残りXX時間YY分」
                    else -> {
                        // Hours and minutes come from the truncated total, and seconds are
                        // dropped. For example, 2h5m30s gives 125 minutes, so hours 2 and minutes
                        // 5.
                        val hours = TimeUnit.MILLISECONDS.toMinutes(remainingTime) / 60
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime) % 60
                        String.format(java.util.Locale.JAPAN, "残り%d時間%d分", hours, minutes)
                    }
                }
            }

            TopComposeLabel(
                labelType = TopComposeLabelType.LARGE_TIME_LIMIT,
                text = remainingTimeText
            )
        }

        // The PR prefix is added only when isPrName is set and prFlg is exactly true, so a null
        // prFlg counts as false. The prefix is joined to the name with no separator.
        val itemName =
            (if (isPrName && item.prFlg == true) stringResource(R.string.all_pr_label) else "") + item.name

        // The top and bottom padding here are the only gaps between the name and the rows above
        // and below it.
        ItemName(
            itemName = itemName,
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    bottom = 12.dp,
                )
        )

        // セールラベル
        if (isOffRate) item.saleLabelText?.let {
            // Shown only when isOffRate is set and saleLabelText is non-null. The 6dp gap after it
            // exists only in that case.
            TopComposeLabel(
                labelType = TopComposeLabelType.SMALL_SALE,
                text = it
            )
            Spacer(
                modifier = Modifier.size(6.dp)
            )
        }

        // 価格表示
        PriceDisplay(item = item)

        // ポイント
        Point(isPoint = isPoint, item = item)

        // 送料無料
        ShipFree(
            item = item,
            modifier = Modifier.padding(
                top = 4.dp
            )
        )

    }
}

// 送料無料
@Composable
fun ShipFree(
    item: ListItem,
    modifier: Modifier = Modifier
) {
    // Returns before emitting anything, so a card without free shipping has no row or padding
    // here.
    if (item.isShipFree().not()) return
    Text(
        text = "送料無料",
        modifier = modifier,
        color = CustomTheme.colors.primary,
        style = CustomTheme.typography.labelSmall,
    )
}

/**
 * Names longer than two lines are cut with an ellipsis, which keeps card heights in a row bounded.
 */
@Composable
fun ItemName(
    itemName: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = itemName,
        modifier = modifier,
        color = CustomTheme.colors.onSurface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = CustomTheme.typography.bodyMedium
    )
}

// ポイント
@Composable
private fun Point(
    isPoint: Boolean,
    item: ListItem,
) {
    // Returns early when the flag is off, so Point emits no Text and no top padding.
    if (isPoint.not()) return
    val isPontapassPointUpSelect = item.isPontapassPointUpSelect()

    // Uses the highlight colour when the rate parses to an integer of 2 or more, or when
    // isPontapassPointUpSelect holds. A rate that parseIntOrNull turns into null counts as not
    // highlighted.
    val color = if (
        item.point.pointRate
            .parseIntOrNull()
            ?.let { it >= 2 } == true || isPontapassPointUpSelect
    ) {
        CustomTheme.colors.pointHighlight
    } else {
        CustomTheme.colors.onSurface
    }

    // ポイント表記全体に適用するスタイル
    val percentageStyle = if (isPontapassPointUpSelect) {
        // For this case the whole point text is set one step larger, as a span over the same base
        // style.
        CustomTheme.typography.titleSmall.toSpanStyle()
    } else {
        CustomTheme.typography.bodySmall.toSpanStyle()
    }

    val buildAnnotatedString = buildAnnotatedString {
        withStyle(style = percentageStyle) {
            // Produces issue points, then "P", then "(rate%)". For example, rate "2" adds "(2%)".
            // The rate suffix is omitted when the rate does not parse.
            append(item.point.issuePoint.formatInteger())

            append("P")

            (item.point.pointRate.parseIntOrNull())?.let {
                append("($it%)")
            }
        }
    }

    // The span style applied inside the builder overrides this base style for the appended text.
    Text(
        text = buildAnnotatedString,
        color = color,
        modifier = Modifier.padding(
            top = 2.dp
        ),
        style = CustomTheme.typography.bodySmall,
    )

}

@Composable
fun PriceDisplay(
    item: ListItem,
    isRecommend: Boolean = false,
) {
    // Density turns the fixed dp sizes into sp. Dp.toSp divides by the font scale, so the price
    // keeps the same on-screen size whatever the user's text scaling is.
    val density = LocalDensity.current
    val isTimeSale = item.isTimeSale()
    val price = item.price
    val usualPrice = item.timeSale?.usualPrice?.formatLong()
    // isRecommend enlarges both the font size and the line height from 17 to 19 together, so the
    // line stays as tall as the glyphs.
    val fontSizeDp = (if (isRecommend) 19 else 17).dp
    val lineHeightDp = (if (isRecommend) 19 else 17).dp

    // The negative spacing pulls the usual price and the current price one dp closer together.
    Column(verticalArrangement = Arrangement.spacedBy((-1).dp)) {

        // 通常価格
        if (item.isVisibleUsualPrice()) {
            // Shown only when isVisibleUsualPrice holds. UsualPrice also returns on its own if the
            // time sale carries no usual price.
            UsualPrice(usualPrice)
        }

        // 現在価格（タイムセール中は強調色）
        Surface(
            color = Color.Transparent,
            contentColor = if (isTimeSale) CustomTheme.colors.primary else CustomTheme.colors.onSurface,
        ) {
            // This Text sets no colour, so it takes the Surface's contentColor unless the price
            // style carries a colour of its own. That is how a time sale switches the price to
            // primary.
            Text(
                text = buildAnnotatedString {
                    append(price.formatLong())
                    // The yen unit gets its own span style, separate from the digits.
                    withStyle(style = CustomTheme.typography.priceUnit.toSpanStyle()) {
                        append("円")
                    }
                },
                style = CustomTheme.typography.price.copy(
                    fontSize = with(density) { fontSizeDp.toSp() },
                    lineHeight = with(density) { lineHeightDp.toSp() },
                ),
            )
        }
    }
}

@Composable
fun UsualPrice(
    usualPrice: String?,
) {
    // A null value emits nothing, so callers may pass the optional usual price straight through.
    if (usualPrice == null) return
    // The usual price is struck through in the variant colour. Its text is the value already
    // formatted by the caller, passed again through formatNumericString, with "円" appended
    // unstyled.
    Text(
        text = buildAnnotatedString {
            append(usualPrice.formatNumericString())
            append("円")
        },
        style = CustomTheme.typography.usualPrice.copy(
            color = CustomTheme.colors.onSurfaceVariant,
            textDecoration = TextDecoration.LineThrough,
        )
    )
}
