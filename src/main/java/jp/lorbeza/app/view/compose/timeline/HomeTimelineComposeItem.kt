/*
 * Draws one home timeline card from a TimelineItemState as a bordered, clickable surface. Inside
 * it, header, shop, main link, live and body sections are stacked, and each section draws nothing
 * when its data is absent or blank. While collapsed, the surface is capped at
 * controller.imageHeight and clipped. When its measured height reaches that cap, a read-more
 * overlay covers the bottom edge, and tapping the overlay records the click on the controller and
 * expands the card. On every positioning pass, the item's window bounds are also checked against
 * the host view, and controller.markTracked is called while they overlap.
 */
package jp.lorbeza.app.view.compose.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Timeline
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeDivider
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage

/**
 * screenPadding insets the whole card from the screen edges, while contentPadding insets each
 * content section horizontally inside the card.
 */
private val screenPadding = 16.dp
private val contentPadding = 12.dp

@Composable
fun HomeTimelineComposeItem(controller: TimelineItemState) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val view = LocalView.current

    // Seeded from controller.isContinueClicked only when this composable enters composition,
    // because remember has no keys. Since the overlay click calls markContinueClicked, an item
    // that leaves and re-enters composition starts expanded again.
    var isExpanded by remember { mutableStateOf(controller.isContinueClicked) }
    // Holds the surface's measured height in pixels, written by onSizeChanged. It starts at 0, so
    // the overlay stays hidden until the first measurement.
    var contentHeight by remember { mutableIntStateOf(0) }
    // imageHeight is a Dp, so it is converted with the current density before comparing against
    // the pixel height, and the result is truncated by toInt. For example, 300.dp at density 2.0
    // gives 600 px. The collapsed surface can never exceed 600 px, so the overlay shows only when
    // content is clipped or exactly fills the cap.
    val showReadMore = !isExpanded && contentHeight >= with(density) { controller.imageHeight.toPx() }.toInt()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = screenPadding)
            .onGloballyPositioned { coordinates ->
                // Report the item once it overlaps the visible area of the view
                val location = IntArray(2).also { view.getLocationInWindow(it) }
                // Builds the host view's bounds in window coordinates from its window location and
                // size, so they share a coordinate space with boundsInWindow.
                val rootRect = Rect(
                    Offset(location[0].toFloat(), location[1].toFloat()),
                    Size(view.width.toFloat(), view.height.toFloat())
                )
                // This runs on every positioning pass while the item overlaps, not just once, so
                // controller.markTracked() must tolerate repeated calls.
                if (coordinates.boundsInWindow().overlaps(rootRect)) {
                    controller.markTracked()
                }
            }
    ) {
        // Modifier order matters here. heightIn applies the cap before clipToBounds, so
        // overflowing content is cut at the cap. onSizeChanged comes last, so it reports the
        // constrained height, and contentHeight therefore never exceeds the cap while collapsed.
        // Tapping anywhere on the card opens the controller's link with the current context.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (!isExpanded) Modifier.heightIn(max = controller.imageHeight) else Modifier)
                .clipToBounds()
                .border(1.dp, CustomTheme.colors.border, CustomTheme.shapes.card)
                .clickable(
                    onClick = {
                        controller.openLink(context)
                    }
                )
                .onSizeChanged { size ->
                    contentHeight = size.height },
            shape = CustomTheme.shapes.card,
            color = CustomTheme.colors.surface,
        ) {
            // Sections are drawn top to bottom in this order, and each applies its own top
            // padding, so an absent section leaves no gap.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                HeaderContent(controller)
                ShopContent(controller)
                MainLinkContent(controller)
                LiveContent(controller)
                BodyContent(controller)
            }
        }
        // The overlay is a sibling of the surface inside the Box, aligned to the bottom, so it is
        // drawn over the surface's lower edge rather than below it.
        if (showReadMore) {
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Swallows touches just above the overlay
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .pointerInput(Unit) {}
                )
                // Setting isExpanded removes the heightIn cap, and because showReadMore requires
                // !isExpanded, it also removes this overlay on the next recomposition.
                // markContinueClicked is called first so the controller keeps the expanded state.
                ReadMoreOverlay(
                    onClick = {
                        controller.markContinueClicked()
                        isExpanded = true
                    }
                )
            }
        }
    }
}

@Composable
private fun HeaderContent(controller: TimelineItemState) {
    // The weighted Spacer pushes the optional status text and the schedule label to the right end,
    // leaving labelName on the left.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier,
            text = controller.labelName,
            color = CustomTheme.colors.textPrimary,
            style = CustomTheme.typography.headerLabel
        )
        Spacer(modifier = Modifier.weight(1f))
        // The before-publication status and its 4dp gap appear only when the item is scheduled but
        // not yet published, as reported by isBeforeSchedule.
        if (controller.isBeforeSchedule) {
            Text(
                text = stringResource(R.string.home_timeline_status_beforepublication),
                color = CustomTheme.colors.textStatus,
                style = CustomTheme.typography.status
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            text = controller.getScheduleLabel(LocalContext.current),
            color = CustomTheme.colors.textSecondary,
            style = CustomTheme.typography.schedule
        )
    }
}

@Composable
private fun BodyContent(controller: TimelineItemState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = contentPadding)
            .padding(bottom = 16.dp)
    ) {
        // The 25.2.dp line height is converted to sp with the current density. toSp divides by the
        // font scale, so the rendered line height stays 25.2dp whatever the user's font size
        // setting.
        Text(
            modifier = Modifier,
            text = controller.body,
            color = CustomTheme.colors.textPrimary,
            style = CustomTheme.typography.body.copy(lineHeight = with(LocalDensity.current) { 25.2.dp.toSp() }),
        )
    }
}

@Composable
private fun LiveContent(controller: TimelineItemState) {
    // Draws nothing when live is null. Otherwise it shows a 171dp-tall image, at most 396dp wide
    // and scaled to fill its width. Because later Box children draw on top, the 60dp play icon is
    // centred over the image.
    controller.live?.let { liveInfo ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = contentPadding)
        ) {
            Box(
                modifier = Modifier
                    .widthIn(max = 396.dp)
                    .fillMaxWidth()
                    .height(171.dp),
                contentAlignment = Alignment.Center
            ) {
                TopComposeImage(
                    modifier = Modifier.fillMaxSize(),
                    data = liveInfo.imageUrl,
                    contentDescription = "",
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillWidth
                )
                Image(
                    painter = painterResource(id = R.drawable.home_img_playcircle), contentDescription = "", modifier = Modifier.size(60.dp)
                )
            }
        }
    }
}

@Composable
private fun MainLinkContent(controller: TimelineItemState) {
    // Nothing is drawn when mainLinkEmbed is null. embedImageType 1 selects the banner and 0 the
    // goods row, and any other value draws nothing.
    controller.mainLinkEmbed?.let { embed ->
        when (controller.embedImageType) {
            1 -> MainLinkContentBanner(embed)
            0 -> MainLinkContentGoods(embed)
        }
    }
}

@Composable
private fun MainLinkContentBanner(mainLink: Timeline.TimelineInfo.Embed) {
    // The banner appears only for a non-blank imageUrl, using the same 171dp box and FillWidth
    // scaling as the live image.
    mainLink.imageUrl?.takeIf { it.isNotBlank() }?.let { linkImageUrl ->
        Box(
            modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = contentPadding)
        ) {
            Box(modifier = Modifier
                .widthIn(max = 396.dp)
                .fillMaxWidth()
                .height(171.dp)
            ) {
                TopComposeImage(
                    modifier = Modifier.fillMaxSize(),
                    data = linkImageUrl,
                    contentDescription = "",
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

@Composable
private fun MainLinkContentGoods(mainLink: Timeline.TimelineInfo.Embed) {
    // Blank strings are treated the same as null, so either field can be missing for the checks
    // below.
    val linkImageUrl = mainLink.imageUrl?.takeIf { it.isNotBlank() }
    val linkTitle = mainLink.title?.takeIf { it.isNotBlank() }

    // When both the image and the title are missing, the goods block is skipped entirely,
    // including its divider.
    if (linkImageUrl == null && linkTitle == null) {
        return
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = contentPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
        ) {
            if (linkImageUrl != null) {
                // This branch runs only when imageUrl is non-blank, so the value passed equals
                // linkImageUrl.
                TopComposeImage(
                    modifier = Modifier.size(88.dp),
                    data = mainLink.imageUrl,
                    contentDescription = ""
                )
            } else {
                // A placeholder image fills the 88dp slot when only the title is present, so the
                // title keeps its position.
                Image(
                    painter = painterResource(id = R.drawable.home_obj_noimagelarge),
                    contentDescription = "",
                    modifier = Modifier.size(88.dp)
                )
            }
            if (linkTitle != null) {
                Text(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    text = linkTitle,
                    color = CustomTheme.colors.textPrimary,
                    style = CustomTheme.typography.goodsTitle,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The divider sits 8dp below the 88dp row and separates the goods block from the sections
        // after it.
        Spacer(modifier = Modifier.height(8.dp))
        TopComposeDivider()
    }
}

@Composable
private fun ReadMoreOverlay(onClick: () -> Unit) {
    // The interaction source is remembered so the ripple state survives recomposition of the
    // overlay.
    val interactionSource = remember { MutableInteractionSource() }

    // clickable comes before padding(1.dp), so the touch area covers the full width. The clipped
    // surface-coloured background is inset by 1dp, which leaves the card's 1dp border visible on
    // both sides. Only the bottom corners keep the card's rounding, matching the card's bottom
    // edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = {
                    onClick()
                }
            )
            .padding(1.dp)
            .clip(
                CustomTheme.shapes.card.copy(
                    topStart = CornerSize(0.dp),
                    topEnd = CornerSize(0.dp)
                )
            )
            .background(CustomTheme.colors.surface),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(R.string.home_timeline_more_information),
                color = CustomTheme.colors.textSecondary,
                style = CustomTheme.typography.readMore
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.common_btn_arrowdown),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@Composable
private fun ShopContent(controller: TimelineItemState) {
    // A null or blank shop name draws nothing. Otherwise a 16dp icon and the name, kept to one
    // line with an ellipsis, are shown.
    controller.shopName?.takeIf { it.isNotBlank() }?.let { name ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .padding(horizontal = contentPadding)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.home_icon_outlet),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    modifier = Modifier,
                    text = name,
                    color = CustomTheme.colors.textSecondary,
                    style = CustomTheme.typography.shopName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
