/*
 * Renders one recommended-coupon card: a 194dp-wide, bordered, clickable column that stacks the
 * product image, the title and price row, a dashed separator and the coupon details. The public
 * card composable takes a single RecommendCoupons.Item and hands it to private section
 * composables, and each one reads only the fields it shows. No state is kept here. The
 * free-shipping label and the coupon terms appear or disappear through AnimatedVisibility, driven
 * by the item's flag and text. Colors and strings come from app resources, and text styles come
 * from CustomTheme.typography.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCouponRecommend

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.formatLong
import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.usecase.data.RecommendCoupons

/**
 * おすすめクーポンカード Compose View
 * @param recommendCoupon 商品情報のレスポンス実態
 */
@Composable
fun TopCouponRecommendComposeItemCard(
    recommendCoupon: RecommendCoupons.Item,
    onClickItem: () -> Unit,
) {
    // Modifier order matters: clickable comes first, so the tap area covers the whole bordered
    // card, padding included. Padding comes after border, so the 12dp inset sits inside the
    // border. fillMaxHeight comes last and fills whatever height the parent allows.
    Column(
        modifier = Modifier
            .clickable(onClick = onClickItem)
            .width(194.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.composeColorGrayKDARKGRAY),
                shape = RoundedCornerShape(4.dp),
            ).padding(
                horizontal = 12.dp,
                vertical = 12.dp
            ).fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Sections are drawn top to bottom in this order. ItemBox and CouponBox fill the card
        // width, so the centered alignment only visibly affects the image.
        ItemImage(recommendCoupon)
        ItemBox(recommendCoupon)
        DashedBorder()
        CouponBox(recommendCoupon)
    }
}

/**
 * 商品画像部分のレイアウト
 */
@Composable
private fun ItemImage(item: RecommendCoupons.Item) {
    // The image is fixed at 80dp square with 12dp of space below it. The item title doubles as its
    // content description.
    TopComposeImage(
        modifier = Modifier
            .padding(
                bottom = 12.dp,
            )
            .size(80.dp),
        data = item.imageUrl,
        contentDescription = item.title
    )
}

/**
 * 商品名、商品価格、送料無料を表示する部分のレイアウト
 */
@Composable
private fun ItemBox(item: RecommendCoupons.Item) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ItemTitle(
            item.title
        )
        // The 4dp top padding separates the price row from the title above it.
        Row(
            modifier = Modifier.padding(
                top = 4.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // formatLong turns the price into display text, and ItemPrice appends the yen label
            // after it.
            ItemPrice(item.price.formatLong())
            FreeShippingLabel(item.shipFreeFlg)
        }
    }
}

/**
 * セルの区切りとして表示する点線部分のレイアウト
 */
@Composable
private fun DashedBorder() {
    // The dash intervals are 10 px drawn and 10 px skipped. They are raw pixels, not dp, so dashes
    // look shorter on denser screens.
    val dashedPattern = floatArrayOf(10f, 10f)
    val dashedPathEffect = PathEffect.dashPathEffect(dashedPattern)
    val color = colorResource(id = R.color.composeColorGrayKDARKGRAY)
    // Padding comes before height, so the drawing area is 1dp tall with 12dp above and below it,
    // taking 25dp of vertical space in total.
    Canvas(
        modifier = Modifier.padding(
            vertical = 12.dp
        ).fillMaxWidth().height(1.dp)
    ) {
        // The line runs along y = 0 across the full measured width. Its 1dp stroke is centered on
        // that edge.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 1.dp.toPx(),
            pathEffect = dashedPathEffect,
        )
    }
}

/**
 * おすすめクーポンの商品価格を表示する部分のレイアウト
 * @param text 価格
 */
@Composable
private fun ItemPrice(
    text: String,
    @ColorRes color: Int = R.color.composeColorGrayKBLACK,
) {
    // The digits and the yen sign share one color resource, so a caller changes both at once. The
    // default is black.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = colorResource(color),
            style = CustomTheme.typography.titleLarge
        )
        // The yen sign sits 1dp after the number in the smaller labelLarge style.
        Text(
            modifier = Modifier.padding(start = 1.dp),
            text = stringResource(R.string.common_yen),
            color = colorResource(color),
            style = CustomTheme.typography.labelLarge
        )
    }
}

/**
 * The title is cut to at most two lines and ends in an ellipsis when longer.
 */
@Composable
private fun ItemTitle(text: String) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        color = colorResource(R.color.composeColorGrayKBLACK),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = CustomTheme.typography.bodySmall,
    )
}

/**
 * The label is shown only when shipFreeFlg is true. When hidden it takes no space, so the price
 * row shrinks. The default of true applies only if the caller passes no value.
 */
@Composable
private fun FreeShippingLabel(isVisible: Boolean = true) {
    AnimatedVisibility(
        visible = isVisible,
        content = {
            Text(
                modifier = Modifier.padding(
                    // 最小padding8dpだけ先頭に余白を持たせる
                    start = 8.dp
                ),
                text = stringResource(
                    R.string.top_shipping_fee_free
                ),
                color = colorResource(id = R.color.composeColorRedKRED),
                fontWeight = FontWeight.Bold,
                style = CustomTheme.typography.labelMedium
            )
        }
    )
}

/**
 * クーポン情報の部分のappearance
 */
@Composable
private fun CouponBox(coupon: RecommendCoupons.Item) {
    // The discount, terms and expiry always keep this order. Only the terms line can be hidden.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // クーポン金額
        CouponTitle(coupon.couponDiscountPrice)
        // クーポン利用条件
        CouponTerms(coupon.couponPurchasePrice)
        // クーポン有効期限
        CouponEndDatetime(coupon.couponEndDatetime)
    }
}

/**
 * クーポンの期限を表示する部分のレイアウト
 * @param text クーポンの制限時間
 */
@Composable
private fun CouponEndDatetime(
    text: String
) {
    // The expiry string is shown exactly as received, in red, with no formatting here.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.composeColorRedK),
        style = CustomTheme.typography.labelSmall,
    )
}

/**
 * クーポンの適用条件を表示する部分のレイアウト
 * @param text クーポンの適用条件
 */
@Composable
private fun CouponTerms(
    text: String?,
) {
    // Null or blank text hides the whole line, including its 8dp bottom padding. The empty-string
    // fallback only satisfies Text's non-null parameter, which can matter during the exit
    // animation after the text has become null.
    AnimatedVisibility(
        visible = !text.isNullOrBlank(),
        content = {
            Text(
                text = text ?: "",
                modifier = Modifier.fillMaxWidth().padding(
                    bottom = 8.dp,
                ),
                color = colorResource(id = R.color.composeColorGrayKBLACK),
                style = CustomTheme.typography.bodySmall
            )
        }
    )
}

/**
 * クーポンの割引金額を表す部分のレイアウト
 * @param text クーポンの金額
 */
@Composable
private fun CouponTitle(
    text: String,
) {
    // The discount amount and its suffix label are both dark red, and 4dp separates them from the
    // terms below.
    Row(
        modifier = Modifier.padding(
            bottom = 4.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.composeColorRedKDARKRED),
            style = CustomTheme.typography.titleMedium
        )
        Text(
            text = stringResource(R.string.top_coupon_discount_price_ja),
            color = colorResource(id = R.color.composeColorRedKDARKRED),
            style = CustomTheme.typography.labelMedium,
        )
    }
}
