/*
 * Draws one purchase from the shopping history as a vertical card. The public composable takes a
 * Purchase and eight callbacks, then stacks private sections in a fixed order: date and detail
 * link, cancel and delivery status, shop title, shop link row, an optional notice, the product
 * list and closing dividers. Each section only reads the Purchase and turns taps into callback
 * calls carrying a link URL, a shop id or an item id. No state is kept or changed here, so what a
 * tap does is decided by the caller. Each product row hands its buttons to BottomActionBar,
 * telling it whether the order has digital content type text.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.shoppinghistory

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.lorbeza.app.R
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeButton
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.usecase.data.UserPurchasesHistories

import androidx.compose.ui.res.colorResource
import app.common.formatLong

/**
 * Builds the whole card for one purchase. Each callback is passed down to the section that owns
 * the matching tap target and gets a value read from orderInfo at tap time, never one computed
 * here.
 */
@Composable
fun ShoppingHistoryComposeItem(
    orderInfo: UserPurchasesHistories.Purchase,
    onMenuItemClick: (ShoppingHistoryMenuItem) -> Unit,
    onOrderCancelClick: (String) -> Unit,
    onDeliveryClick: (String) -> Unit,
    onShopNameClick: (Long) -> Unit,
    onItemClick: (Long, ItemClickType) -> Unit,
    onReviewClick: (String) -> Unit,
    onReorderClick: (Long) -> Unit
){
    // The children below are drawn top to bottom in call order, so moving a call moves that
    // section on screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CustomTheme.colors.palette12)
    ) {
        Divider(
            thickness = 1.dp,
            color = CustomTheme.colors.palette18
        )
        // A Spacer has no size of its own, so its top padding gives 16dp of empty height above the
        // summary row.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        OrderSummaryRow(orderInfo, onMenuItemClick)
        OrderCancelStatus(orderInfo, onOrderCancelClick, onDeliveryClick)
        ShopTitle(orderInfo, onShopNameClick)
        DeliveryStatusArea(orderInfo, onMenuItemClick)

        // takeIf turns an empty message into null, so an empty string draws neither the text nor
        // the divider under it, the same as a missing message.
        val message = orderInfo.unsupportedItemIncludedMessage?.takeIf { it.isNotEmpty() }
        message?.let {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                text = it,
                style = CustomTheme.typography.title,
                color = CustomTheme.colors.palette05
            )
            // Padded on both sides, this divider is inset 16dp from each edge, unlike the
            // full-width dividers that open and close the card.
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                thickness = 1.dp,
                color = CustomTheme.colors.palette18
            )
        }

        // The bottom padding leaves 24dp under the last product before the closing dividers.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // This is -1 when items is null, so no index matches. It is the index of the last item
            // that is not an adult product, so the last drawn item gets no trailing divider.
            val lastIndex = orderInfo.items?.indexOfLast { !it.isAdultProduct } ?: -1
            // Adult products are skipped but indexes still count them, which is why lastIndex is
            // taken over the full list. Example: items [A, B, C(adult)] gives lastIndex 1, so A
            // gets a divider, B gets none and C is not drawn.
            orderInfo.items?.forEachIndexed { index, item ->
                if(!item.isAdultProduct) {
                    ProductItemComposable(item, orderInfo.digitalContentTypeText, index != lastIndex, onItemClick, onReviewClick, onReorderClick)
                }
            }
        }

        // These dividers depend only on the list being non-empty, so they also appear when each
        // item is an adult product and no product row was drawn.
        orderInfo.items?.let {
            if(it.isNotEmpty()) {
                Divider(
                    thickness = 1.dp,
                    color = CustomTheme.colors.palette18
                )
                // The 16dp band in the section divider colour separates this purchase card from
                // the next one.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 16.dp,
                    color = CustomTheme.colors.sectionDivider
                )
            }
        }
    }
}

/**
 * Puts the purchase date on the left and a detail link on the right. The date goes into the string
 * resource as its format argument.
 */
@Composable
private fun OrderSummaryRow(
    orderInfo: UserPurchasesHistories.Purchase,
    onMenuItemClick: (ShoppingHistoryMenuItem) -> Unit
) {
    // SpaceBetween pushes the date to the start and the link group to the end of the 16dp-inset
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(id = R.string.mypage_shopping_history_date, orderInfo.purchaseDate),
            style = CustomTheme.typography.caption
        )
        // The clickable is on the inner Row, so both the label and the arrow icon trigger the
        // detail link, but the date does not.
        Row(
            modifier = Modifier.clickable {
                // Sends the order detail URL wrapped in TransactionDetail, so the handler can tell
                // this tap from the other menu items.
                onMenuItemClick(ShoppingHistoryMenuItem.TransactionDetail(orderInfo.orderDetailLinkUrl))
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = stringResource(id = R.string.mypage_shopping_history_check_detail),
                style = CustomTheme.typography.body,
                color = CustomTheme.colors.palette04
            )
            Image(
                painter = painterResource(id = R.drawable.icon_arrow_gray),
                contentDescription = "詳細を見る"
            )
        }
    }
}

/**
 * Shows up to three optional blocks: a cancel status message, a cancel button and a delivery
 * status box. Each block adds its own 16dp spacer, so a hidden block leaves no gap. The opt-in is
 * needed for FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun OrderCancelStatus(
    orderInfo: UserPurchasesHistories.Purchase,
    onOrderCancelClick: (String) -> Unit,
    onDeliveryClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The message is drawn whenever it is non-null, with no check for empty text.
        orderInfo.cancelStatusMessage?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = it,
                style = CustomTheme.typography.caption,
                color = CustomTheme.colors.palette24
            )
        }

        // The button appears only when cancelStatus equals Enable. Any other state, or null, hides
        // it.
        if(orderInfo.cancelStatus != null && orderInfo.cancelStatus == UserPurchasesHistories.CancelState.Enable) {
            Spacer(modifier = Modifier.height(16.dp))
            // If orderCancelLinkUrl is null, the button is still shown but a tap calls nothing.
            Button(
                modifier = Modifier
                    .background(CustomTheme.colors.palette30)
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = {
                    orderInfo.orderCancelLinkUrl?.let { cancelLink ->
                        onOrderCancelClick(cancelLink)
                    }
                },
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, CustomTheme.colors.palette07),
                content = { Text(text = stringResource(id = R.string.cancel), style = CustomTheme.typography.body, color = CustomTheme.colors.palette05) }
            )
        }

        // The box appears whenever deliveryStatusText is non-null. The link next to it is checked
        // on its own, so the text can be shown without it.
        if (orderInfo.deliveryStatusText != null) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(CustomTheme.colors.palette30, shape = RoundedCornerShape(4.dp))
                    .padding(12.dp)
            ) {
                // FlowRow moves the link onto a new line when the status text and link do not fit
                // side by side.
                FlowRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = orderInfo.deliveryStatusText ?: "",
                        style = CustomTheme.typography.title,
                        color = CustomTheme.colors.palette05,
                    )

                    // The link reads as the arrival info label inside full-width parentheses. Only
                    // the label uses the link colour, and the whole annotated text is one tap
                    // target.
                    if (orderInfo.deliveryStatusLinkUrl != null) {
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = CustomTheme.colors.palette05
                                    )
                                ) {
                                    append("（")
                                }

                                withStyle(
                                    style = SpanStyle(
                                        color = CustomTheme.colors.palette04
                                    )
                                ) {
                                    append(stringResource(id = R.string.bd_menu_arrival_info))
                                }

                                withStyle(
                                    style = SpanStyle(
                                        color = CustomTheme.colors.palette05
                                    )
                                ) {
                                    append("）")
                                }
                            },
                            modifier = Modifier
                                .clickable {
                                    // The URL is read again when the tap happens. A null value at
                                    // that point means the tap does nothing.
                                    orderInfo.deliveryStatusLinkUrl?.let { linkUrl ->
                                        onDeliveryClick(linkUrl)
                                    }
                                },
                            color = CustomTheme.colors.palette04,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the shop name next to an icon. The whole padded row is one tap target that reports the
 * shop id.
 */
@Composable
private fun ShopTitle(
    orderInfo: UserPurchasesHistories.Purchase,
    onShopNameClick: (Long) -> Unit
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
        .clickable { onShopNameClick(orderInfo.shopId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has an empty content description, so screen readers get only the shop name in
        // this row.
        Image(painter = painterResource(id = R.drawable.ico_icon_bd), contentDescription = "")
        Text(
            text = orderInfo.shopName,
            modifier = Modifier.padding(start = 4.dp),
            style = CustomTheme.typography.title,
            color = CustomTheme.colors.palette05
        )
    }
}

/**
 * Draws one product: a 96dp image on the left and a details column on the right, with the action
 * buttons under the details. isNotLast decides whether a divider follows. digiconTypeText comes
 * from the order, not the item, so every item in one order gets the same label.
 */
@Composable
private fun ProductItemComposable(
    item: UserPurchasesHistories.Purchase.Item,
    digiconTypeText: String?,
    isNotLast: Boolean = true,
    onItemClick: (Long, ItemClickType) -> Unit,
    onReviewClick: (String) -> Unit,
    onReorderClick: (Long) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
    ) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top
        ) {
            // Image and name taps report the same itemId but different ItemClickType values, so
            // the caller can tell which one was tapped.
            TopComposeImage(
                modifier = Modifier
                    .size(96.dp)
                    .clickable { onItemClick(item.itemId, ItemClickType.IMAGE) },
                data = item.imageUrl,
                contentDescription = item.itemName,
            )
            // weight(1f) gives the details column all the width left after the image and its 12dp
            // gap.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp)
            ) {
                // The cancelled label appears only when isCancel is exactly true.
                if (item.isCancel == true) {
                    Text(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = stringResource(id = R.string.compose_cancel_product),
                        style = CustomTheme.typography.caption,
                        color = CustomTheme.colors.palette24
                    )
                }

                digiconTypeText?.let {
                    Text(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = digiconTypeText,
                        style = CustomTheme.typography.label,
                        color = CustomTheme.colors.digitalContentLabel
                    )
                }

                // Long names stop at two lines and end with an ellipsis.
                Text(
                    text = item.itemName,
                    modifier = Modifier.clickable { onItemClick(item.itemId, ItemClickType.NAME) },
                    style = CustomTheme.typography.title,
                    color = CustomTheme.colors.palette05,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2
                )

                // Price line: unit price formatted by formatLong, the separator string, the tax
                // type text in parentheses, and then an optional quantity.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = item.unitPrice.formatLong(),
                        style = CustomTheme.typography.price,
                        color = CustomTheme.colors.palette05
                    )
                    Text(
                        text = stringResource(id = R.string.compose_brand_breadcrumb_separator),
                        style = CustomTheme.typography.priceSuffix,
                        color = CustomTheme.colors.palette05
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = CustomTheme.colors.palette05
                                )
                            ) {
                                append("(")
                                append(item.taxTypeText)
                                append(")")
                            }
                        },
                        style = CustomTheme.typography.note,
                        color = CustomTheme.colors.palette05
                    )
                    // Quantity shows only for a non-zero amount and a null or blank type text.
                    // Example: amount 3 with no type text gives "×3". Amount 0, or any non-blank
                    // type text, hides it.
                    if(item.amount != 0 && (digiconTypeText.isNullOrBlank())){
                        Text(
                            text = "×",
                            style = CustomTheme.typography.body,
                            color = CustomTheme.colors.palette05
                        )
                        Text(
                            text = item.amount.toString(),
                            style = CustomTheme.typography.quantity,
                            color = CustomTheme.colors.palette05
                        )
                    }
                }
                // Label and value of the delivery schedule, or else of the sales start date
                val receipt = if (!item.deliveryScheduleText.isNullOrBlank()) {
                    // The delivery schedule wins over the sales start date. Example: when both are
                    // non-blank, the arrival day label and the schedule text are shown, and the
                    // sales date is ignored.
                    item.deliveryScheduleText?.let { Pair(stringResource(R.string.bd_menu_arrival_day), it) }
                } else if (!item.salesStartDateText.isNullOrBlank()) {
                    item.salesStartDateText?.let { Pair(stringResource(R.string.compose_sales_begin), it) }
                } else {
                    null
                }

                // The row is skipped when both texts are null or blank, because receipt is then
                // null.
                receipt?.let {
                    Row(modifier = Modifier
                        .padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            modifier = Modifier,
                            text = it.first,
                            style = CustomTheme.typography.note,
                            color = CustomTheme.colors.palette29
                        )
                        // 14.sp times 1.5f gives a 21sp line height for the date value.
                        Text(
                            modifier = Modifier,
                            text = it.second,
                            style = CustomTheme.typography.caption,
                            color = CustomTheme.colors.palette29,
                            lineHeight = 14.sp * 1.5f
                        )
                    }
                }
                // Here a type text that is non-null but blank still counts as digital, which hides
                // the reorder button.
                BottomActionBar(item, digiconTypeText != null, onReviewClick, onReorderClick)
            }

        }
        // Set to false by the caller for the last drawn item, so the list ends without a divider
        // of its own.
        if(isNotLast) {
            Divider(
                modifier = Modifier.padding(top = 24.dp),
                thickness = 1.dp,
                color = CustomTheme.colors.palette18
            )
        }
    }
}

/**
 * Stacks the action buttons at 12dp spacing. Reorder is shown only for items that are not digital,
 * and the review button is always shown.
 */
@Composable
private fun BottomActionBar(
    item: UserPurchasesHistories.Purchase.Item,
    isDigicon: Boolean,
    onReviewClick: (String) -> Unit,
    onReorderClick: (Long) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.End
    ) {
        if(!isDigicon) {
            // Reorder reports the item id, not a link.
            TopComposeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = { onReorderClick(item.itemId) },
                shape = RoundedCornerShape(8.dp),
                text = stringResource(id = R.string.compose_review_reorder),
                style = CustomTheme.typography.body,
            )
        }

        // The border comes from a modifier applied before the size modifiers, so it is drawn
        // around the full 40dp-high, full-width button.
        TopComposeButton(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = CustomTheme.colors.palette22,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .height(40.dp),
            onClick = { onReviewClick(item.writeItemReviewLinkUrl) },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonColors(
                containerColor = CustomTheme.colors.palette30,
                contentColor = CustomTheme.colors.palette05,
                disabledContainerColor = colorResource(id = R.color.button_disabled),
                disabledContentColor = CustomTheme.colors.palette05
            ),
            text = stringResource(id = R.string.compose_review_write),
            style = CustomTheme.typography.body,
        )
    }
}

/**
 * Draws the shop link row and an optional best shop award link under it. Evaluation and
 * compensation links are always shown. The mail link and the award row depend on their URLs, and
 * the mail link also on the shop being open.
 */
@Composable
private fun DeliveryStatusArea(
    orderInfo: UserPurchasesHistories.Purchase,
    onMenuItemClick: (ShoppingHistoryMenuItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CustomTheme.colors.palette12)
            .padding(start = 16.dp, end = 16.dp, top = 12.dp)
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.clickable {
                    // Sends the shop rating link wrapped in ShopEvaluation. The Text itself is the
                    // tap target.
                    onMenuItemClick(
                        ShoppingHistoryMenuItem.ShopEvaluation(orderInfo.shopRateLinkUrl)
                    )
                },
                text = stringResource(id = R.string.mypage_shopping_history_shop_evaluation),
                style = CustomTheme.typography.body,
                color = CustomTheme.colors.palette04
            )
            // The mail link appears only for a non-blank mail URL and a shop that is not closed.
            // Its separator is part of the same block, so hiding it leaves one separator between
            // evaluation and compensation.
            if (!orderInfo.shopMailLinkUrl.isNullOrBlank() && orderInfo.isShopClosed.not()) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    text = "|",
                    style = CustomTheme.typography.body,
                    color = CustomTheme.colors.palette22,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable {
                            onMenuItemClick(
                                ShoppingHistoryMenuItem.SendMail(orderInfo.shopMailLinkUrl)
                            )
                        },
                    text = stringResource(id = R.string.mypage_shopping_history_send_mail),
                    style = CustomTheme.typography.body,
                    color = CustomTheme.colors.palette04
                )
            }
            // This separator is always drawn, because the compensation link after it is always
            // shown.
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                text = "|",
                style = CustomTheme.typography.body,
                color = CustomTheme.colors.palette22,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable {
                        // Compensation sends the shop id instead of a link URL, unlike the other
                        // menu items in this row.
                        onMenuItemClick(
                            ShoppingHistoryMenuItem.Compensation(orderInfo.shopId)
                        )
                    },
                text = stringResource(id = R.string.compose_compensation_for_blue_mark),
                style = CustomTheme.typography.body,
                color = CustomTheme.colors.palette04
            )
        }
        // The award row is shown only when its link URL is non-blank. The label and arrow form one
        // tap target.
        if (!orderInfo.shopBestShopAwardLinkUrl.isNullOrBlank()) {
            Row(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickable {
                        onMenuItemClick(
                            ShoppingHistoryMenuItem.BestShopAward(
                                orderInfo.shopBestShopAwardLinkUrl
                            )
                        )
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.item_detail_best_shop_award_link),
                    style = CustomTheme.typography.body,
                    color = CustomTheme.colors.palette04
                )
                // The arrow has an empty content description, so only the label is read out for
                // this link.
                Image(
                    modifier = Modifier
                        .padding(start = 4.dp),
                    painter = painterResource(id = R.drawable.icon_arrow_gray),
                    contentDescription = ""
                )
            }
        }
    }
}
