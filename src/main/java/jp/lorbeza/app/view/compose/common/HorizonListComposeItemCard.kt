/*
 * Renders one product card for a horizontal list in Jetpack Compose, driven entirely by a
 * HorizonListItem. An outer Box stacks a full-width clickable Card, a separate favorite hit area
 * aligned to the bottom-end corner and drawn above the card, and a divider. Inside the card, an
 * image column with optional labels sits left of a text column. In that text column, each private
 * composable decides for itself whether to emit anything, so missing data simply drops its row.
 * Two sample DigiconHorizonListItem values are built at file level from positional constructor
 * arguments.
 */
package jp.lorbeza.app.view.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.common.formatLong
import app.common.parseIntOrNull
import jp.lorbeza.app.R
import jp.lorbeza.app.util.ClickThrottle
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeDivider
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.app.view.home.tabs.main.compose.common.FavoriteAnimation
import jp.lorbeza.service.model.ItemInfo
import jp.lorbeza.usecase.data.DigiconHorizonListItem
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.Item
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun HorizonListComposeItemCard(
    item: HorizonListItem,
    onItemClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {
    // Remembered so the same throttle instance survives recomposition; its tryAcquire result,
    // keyed by the item's seqExhibitId, decides whether a favorite tap reaches onFavoriteClick at
    // all.
    val debouncer = remember { ClickThrottle() }
    val customTheme = CustomTheme
    // Children of this Box share one layer stack, so the favorite area declared after the Card is
    // drawn over the card's lower-right corner instead of taking its own space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = customTheme.colors.background)
    ) {
        // The 172dp minimum keeps card height from shrinking when optional rows such as the shop
        // name or register date are absent.
        Card(
            shape = RectangleShape,
            colors =
                CardDefaults.cardColors(
                    containerColor = customTheme.colors.background,
                ),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 172.dp)
                .padding(1.dp)
                .clickable(onClick = onItemClick),
        ) {
            Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                Column(
                    modifier =
                        Modifier.padding(end = 8.dp),
                ) {
                    // 商品画像
                    TopComposeImage(
                        modifier = Modifier.size(100.dp),
                        data = item.imageUrl,
                        contentDescription = item.name,
                    )
                    // Each optional label under the image is preceded by its own 8dp spacer, so
                    // the spacing appears only when the label does.
                    if (item.isPontapassBenefitCampaign()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        LorbezaComposeLabel(
                            labelType = LorbezaComposeLabelType.SMALL_PREMIUM,
                        )
                    }
                    // サンキューショップ
                    item.isThankyouShopMessage()?.let {
                        // Reached only when isThankyouShopMessage() returns non-null, so the label
                        // never gets a null text from this branch.
                        Spacer(modifier = Modifier.height(8.dp))
                        LorbezaComposeLabel(
                            labelType = LorbezaComposeLabelType.SMALL_THANK_YOU,
                            text = item.isThankyouShopMessage(),
                        )
                    }
                }

                // Row order here is the visual order; Price always emits its current-price row,
                // while the other rows may emit nothing.
                Column {
                    DigiconLabel(item)
                    ItemName(item.name)
                    Price(item)
                    Point(item)
                    ShopName(item.shopName)
                    RegisterDate(item)
                }
            }
        }
        // お気に入りマーク
        Box(
            modifier = Modifier
                .size(52.dp)
                .padding(end = 4.dp, bottom = 4.dp)
                .align(Alignment.BottomEnd)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { if (debouncer.tryAcquire(item.seqExhibitId)) onFavoriteClick() },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // お気に入り登録アニメーション実行
            FavoriteAnimation(isFavorite = item.favorite.isFavorite)
        }
        TopComposeDivider()
    }
}

// Preview Data
private val sampleItem =
    DigiconHorizonListItem(
        1,
        "商品名 | 最大全角６４文字最大全角６４文字最大全角６４文字最大全角６４文字",
        "",
        2680,
        Item.Favorite(true, null as String?),
        arrayOf(
            Item.STATUS.SIP_FREE,
            Item.STATUS.PONTAPASS_BENEFIT,
            Item.STATUS.THANKYOU_SHOP,
            Item.STATUS.PONTAPASS_BENEFIT_CAMPAIGN,
            Item.STATUS.TIME_SALE,
        ).asList(),
        null,
        "サンキュー配送",
        null,
        Item.TimeSale(
            true,
            Item.TimeSale.STATUS.OP,
            2980,
            Item.TimeSale.TimeSaleTerm("2025/07/22 10:00", "2025/07/31 12:00"),
            "20%OFF",
        ),
        null,
        null,
        2666,
        "1.0",
        null,
        ItemInfo.PPPD(300, "15.0", 30, "1.5", "2021/06/25 19:00", "2021/06/30 10:00"),
        "ebook",
        "18+",
    )

/**
 * Unlike sampleItem, this Favorite carries a parsed date, so RegisterDate has a value to show. It
 * also passes no timeSale and gives a non-blank shop name, so ShopName renders here while the
 * sale-price row has no usual price.
 */
private val previewItem =
    DigiconHorizonListItem(
        1,
        "【プレビュー用】これはプレビュー用",
        "",
        2680,
        Item.Favorite(
            true,
            SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).parse("2021/05/27"),
        ),
        arrayOf(Item.STATUS.SIP_FREE, Item.STATUS.PONTAPASS_BENEFIT, Item.STATUS.THANKYOU_SHOP).asList(),
        null,
        "サンキュー配送",
        null,
        null,
        Item.SteadySale("", null, null),
        null,
        26,
        "1.0",
        "見本ストア",
        ItemInfo.PPPD(300, "15.0", 30, "1.5", "2021/06/25 19:00", "2021/06/30 10:00"),
        "ebook",
        "18+",
    )

@Composable
private fun DigiconLabel(item: HorizonListItem) {
    // 年齢制限ラベル
    (item as? DigiconHorizonListItem)?.restrictionAgeLabel?.let { restrictionAgeLabel ->
        if (restrictionAgeLabel.isNotEmpty()) {
            val customTheme = CustomTheme
            Text(
                text = "電子書籍　$restrictionAgeLabel",
                modifier =
                    Modifier.padding(bottom = 4.dp),
                color = customTheme.colors.textSecondary,
                style = customTheme.typography.caption,
            )
        }
    }
}

/**
 * Long names are cut to two lines with an ellipsis, which bounds how far the name pushes the price
 * and point rows down.
 */
@Composable
private fun ItemName(itemName: String) {
    val customTheme = CustomTheme
    Text(
        // 商品名
        text = itemName,
        color = customTheme.colors.itemTitle,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        style = customTheme.typography.title,
    )
}

/**
 * The colour switches to pointUp when pointRate parses to 2 or more, or when the point-up-select
 * flag is set. An unparsable rate only loses that first condition. The text is the formatted
 * issuePoint in pointValue style, then ポイント, then the rate in parentheses only if it parses. For
 * example, a rate parsing to 3 appends (3%).
 */
@Composable
private fun Point(item: HorizonListItem) {
    // ポイント付与率アップ対象商品
    val isPointUpSelect = item.isPontapassPointUpSelect()

    // ポイントテキストカラー
    val textColor =
        if ((item.pointRate.parseIntOrNull()?.let { it.toInt() >= 2 } == true) || isPointUpSelect) {
            CustomTheme.colors.pointUp
        } else {
            CustomTheme.colors.textPrimary
        }
    // ポイントテキスト
    val pointText =
        buildAnnotatedString {
            withStyle(style = CustomTheme.typography.pointValue.toSpanStyle()) {
                append(item.issuePoint.formatLong())
            }
            append("ポイント")
            item.pointRate.parseIntOrNull()?.let {
                append("(${it.toInt()}%)")
            }
        }
    val customTheme = CustomTheme
    Text(
        text = pointText,
        modifier =
            Modifier.padding(top = 4.dp),
        color = textColor,
        style = customTheme.typography.caption,
    )
}

/**
 * The sale row is added only when isSale() is true, and it always sits above the current price;
 * non-sale items show only CurrentPriceRow.
 */
@Composable
private fun Price(item: HorizonListItem) {
    // セール（割引）商品かどうか
    val isSale = item.isSale()

    Column(
        modifier =
            Modifier.padding(top = 8.dp),
    ) {
        if (isSale) {
            SaleLabelUsualPriceRow(item)
        }
        CurrentPriceRow(item)
    }
}

/**
 * getRegisterDateString is given the yyyy/MM/dd pattern and returns null when there is nothing to
 * show. That null skips the whole row, including its 8dp top padding.
 */
@Composable
private fun RegisterDate(item: HorizonListItem) {
    item.favorite
        .getRegisterDateString("yyyy/MM/dd")?.let { dateString ->
            Text(
                text = stringResource(id = R.string.favorite_list_item_register_date, dateString),
                modifier =
                    Modifier.padding(top = 8.dp),
                color = colorResource(id = R.color.base_light_text_02),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTheme.typography.subText,
            )
        }
}

/**
 * Both parts are independently optional. The sale label and its 2dp spacer need a non-null
 * saleLabelText. The struck-through usual price needs a timeSale with a non-null usualPrice and
 * isVisibleUsualPrice() true. With sampleItem, 2980 is shown as its formatted value plus 円 with a
 * line through it.
 */
@Composable
private fun SaleLabelUsualPriceRow(item: HorizonListItem) {
    Row(
        modifier =
            Modifier.padding(bottom = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // セールラベル
        item.saleLabelText?.let { saleLabelText ->
            LorbezaComposeLabel(
                labelType = LorbezaComposeLabelType.SMALL_SALE,
                text = saleLabelText,
            )
            Spacer(modifier = Modifier.size(2.dp))
        }
        // タイムセールの通常商品価格
        item.timeSale?.usualPrice?.let { usualPrice ->
            val isVisibleUsualPrice = item.isVisibleUsualPrice()

            if (isVisibleUsualPrice) {
                val text =
                    buildAnnotatedString {
                        append(usualPrice.toLong().formatLong())
                        append("円")
                    }
                val customTheme = CustomTheme
                Text(
                    // セール商品の場合の通常商品価格
                    text = text,
                    style =
                        customTheme.typography.usualPrice.copy(
                            color = customTheme.colors.regularPrice,
                            textDecoration = TextDecoration.LineThrough,
                        ),
                )
            }
        }
    }
}

/**
 * Null, empty and whitespace-only names all emit nothing, so sampleItem (no shop) shows no row
 * while previewItem shows 見本ストア on one ellipsized line.
 */
@Composable
private fun ShopName(shopName: String?) {
    if (!shopName.isNullOrBlank()) {
        Text(
            text = shopName,
            modifier =
                Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.base_light_text_02),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CustomTheme.typography.subText,
        )
    }
}

/**
 * The whole price text turns highlightText during a time sale, otherwise textPrimary. The span
 * style on 送料無料 sets its own highlightText colour, so that part stays highlighted either way.
 */
@Composable
private fun CurrentPriceRow(item: HorizonListItem) {
    val density = LocalDensity.current
    // 販売価格・送料
    // セール時の金額表示色
    val isTimeSale = item.isTimeSale()

    val customTheme = CustomTheme
    Row(verticalAlignment = Alignment.Bottom) {
        // For sampleItem this builds the formatted 2680, then 円 in priceUnit style, then a plain
        // space and 送料無料 only when isShipFree() is true.
        val priceText =
            buildAnnotatedString {
                append(item.price.formatLong())
                withStyle(style = customTheme.typography.priceUnit.toSpanStyle()) {
                    append("円")
                }
                if (item.isShipFree()) {
                    append(" ")
                    withStyle(
                        style =
                            customTheme.typography.priceUnit
                                .copy(color = customTheme.colors.highlightText)
                                .toSpanStyle(),
                    ) {
                        append("送料無料")
                    }
                }
            }
        // Converting 17.dp to sp through LocalDensity divides out the user's font scale, so the
        // price keeps a fixed 17dp size and line height instead of growing with system text
        // settings.
        Text(
            text = priceText,
            color =
                if (isTimeSale) {
                    customTheme.colors.highlightText
                } else {
                    customTheme.colors.textPrimary
                },
            style =
                customTheme.typography.price.copy(
                    fontSize = with(density) { 17.dp.toSp() },
                    lineHeight = with(density) { 17.dp.toSp() },
                ),
        )
    }
}
