/*
 * Builds the home timeline screen in Compose from flows and callbacks on a TimelineController.
 * HomeTimelineCompose collects the display state and picks a full-screen loading animation, the
 * scrolling message list, or an empty/error panel, and lays a tappable notice over it when the
 * controller's loading flag is true. The message list shows a tutorial header, one item per
 * timeline entry and a loading footer. It asks the controller for more entries as scrolling nears
 * the end and jumps back to the top whenever the controller emits a continue event.
 * Pull-to-refresh and the panel's continue button both call onContinueClicked.
 */
package jp.lorbeza.app.view.compose.timeline

import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import jp.lorbeza.app.R
import jp.lorbeza.app.uistate.TimelineUIState
import jp.lorbeza.app.view.compose.theme.CustomTheme
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeButton
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun HomeTimelineCompose(
    controller: TimelineController
) {
    // collectAsState makes the screen recompose whenever the controller pushes a new display state
    // or flag value.
    val displayState by controller.displayStateFlow.collectAsState()
    val showNewNotice by controller.loadingFlow.collectAsState()
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // States other than the four handled below draw no main content, though the notice can
        // still appear.
        when (displayState) {
            TimelineUIState.DisplayState.Loading -> {
                LoadingContent(
                    Modifier.fillMaxSize()
                )
            }

            TimelineUIState.DisplayState.ShowMessage -> {
                MessageListContent(controller)
            }

            TimelineUIState.DisplayState.Empty, TimelineUIState.DisplayState.Error -> {
                ErrorContent(controller, displayState)
            }

            else -> {
                // NOP
            }
        }
        // The notice is placed after the content inside the Box, so it is drawn on top of the list
        // or panel, 16dp below the top edge.
        if (showNewNotice) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                NewNoticeContent(controller)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MessageListContent(
    controller: TimelineController
) {
    // timeLines is read again on every emission, so the list and the load-more threshold follow
    // the latest timeline.
    val timeline by controller.timelineFlow.collectAsState()
    val isLoadingMore by controller.expandedFlow.collectAsState()
    val beforeLastSchedule by controller.timeFlow.collectAsState()
    val isRefreshing by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Load more once the last visible item is within the final three entries
    val shouldLoadMore by remember(timeline, listState) {
        derivedStateOf {
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            val totalItems = timeline.timeLines.size
            // The lazy list's indices include the tutorial header at index 0, so timeline entry i
            // sits at index i+1. With 10 entries the threshold is 10 - 3 = 7, which is reached
            // when list index 7 (entry 6) becomes the last visible row.
            totalItems > 0 && lastVisibleIndex != null && lastVisibleIndex >= totalItems - 3
        }
    }

    LaunchedEffect(Unit) {
        // distinctUntilChanged means onMoreClicked runs once each time the flag turns true, not on
        // every scroll frame while it stays true.
        snapshotFlow { shouldLoadMore }
            .distinctUntilChanged()
            .collect { load ->
                if (load) {
                    controller.onMoreClicked()
                }
            }
    }
    LaunchedEffect(Unit) {
        controller.continueEvents.collect {
            // Every emission from continueEvents jumps straight to the tutorial header, without
            // animation.
            listState.scrollToItem(0)
        }
    }
    // The refresh gesture goes to the same controller call as the continue button on the error
    // panel.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
        controller.onContinueClicked()
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // The header always takes the first slot, ahead of any timeline entries.
            item {
                TutorialContent(onClickTutorial = { controller.onTutorialClicked() })
            }

            // Each entry gets an item state that combines the controller's viewModel, the entry
            // itself and the latest value from timeFlow. Every entry is followed by a 16dp gap.
            items(timeline.timeLines) { info ->
                HomeTimelineComposeItem(
                    TimelineItemState(controller.viewModel, info, beforeLastSchedule)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The footer slot is always present, even when nothing is loading, so the list's item
            // count is always the number of entries plus two.
            item {
                if (isLoadingMore) {
                    LoadingContent(Modifier.fillMaxWidth())
                }
            }
        }
        // The indicator is aligned to the top centre of the Box, above the list, and scales with
        // the pull distance.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = CustomTheme.colors.backgroundPrimary,
            scale = true
        )
    }
}

@Composable
private fun NewNoticeContent(controller: TimelineController) {
    val shape = RoundedCornerShape(16.dp)
    // shadow is applied with clip disabled before clip, so the shadow is drawn outside the rounded
    // outline. Clipping before clickable keeps the touch ripple inside the 16dp corners.
    Card(
        modifier = Modifier
            .shadow(
                elevation = 3.dp,
                shape = shape,
                clip = false
            )
            .clip(shape)
            .clickable {
                // Tapping the notice forwards to onTimelineClicked.
                controller.onTimelineClicked()
            },
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = CustomTheme.colors.backgroundSecondary,
            contentColor = CustomTheme.colors.contentSecondary
        )
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 18.dp,
                vertical = 8.dp
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.new_top),
                contentDescription = "",
                modifier = Modifier.padding(5.dp)
            )
            Text(
                text = stringResource(id = R.string.new_top),
                color = CustomTheme.colors.typographyPrimary,
                style = CustomTheme.typography.timelineTabContent
            )
        }
    }
}

@Composable
private fun ErrorContent(
    controller: TimelineController,
    state: TimelineUIState.DisplayState
) {
    // The message flow is collected for both Empty and Error, but its value is shown only for
    // Error.
    val errorMessage by controller.nameFlow.collectAsState()
    // Empty uses fixed title and body strings with 76dp of space above. Error pairs a fixed title
    // with the controller's message and 30dp of space above.
    val (title, message, topSpace) = when (state) {
        TimelineUIState.DisplayState.Empty -> Triple(
            stringResource(id = R.string.title_no_records),
            stringResource(id = R.string.body_no_records),
            76.dp
        )

        TimelineUIState.DisplayState.Error -> Triple(
            stringResource(id = R.string.title_failed_loading),
            errorMessage,
            30.dp
        )

        else -> {
            // Any other state returns early and draws nothing.
            return
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(topSpace)
        )
        Text(
            text = title,
            color = CustomTheme.colors.typographyPrimary,
            style = CustomTheme.typography.bodyTextMedium
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        Text(
            text = message,
            modifier = if (state == TimelineUIState.DisplayState.Error) {
                Modifier.padding(16.dp)
            } else {
                Modifier.padding(horizontal = 16.dp)
            },
            color = CustomTheme.colors.contentTertiary,
            textAlign = TextAlign.Center,
            style = CustomTheme.typography.bodyTextSmall
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // The fixed 202 by 36dp button with 18dp corners has fully rounded ends, since 18 is half
        // the height.
        TopComposeButton(
            onClick = { controller.onContinueClicked() },
            modifier = Modifier
                .width(202.dp)
                .height(36.dp),
            shape = RoundedCornerShape(18.dp),
            text = stringResource(id = R.string.continue_top),
            style = CustomTheme.typography.buttonText
        )
    }
}

@Composable
private fun TutorialContent(
    onClickTutorial: () -> Unit
) {
    // CenterEnd pushes the tutorial link to the trailing edge of a fixed 56dp strip.
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // clickable comes before padding and the row fills the strip's height, so the touch area
        // covers the 8dp side padding and the full 56dp.
        Row(
            modifier = Modifier.fillMaxHeight()
                .clickable {
                    onClickTutorial.invoke()
                }.padding(
                    horizontal = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.timeline_takeover),
                contentDescription = "",
                modifier = Modifier
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.timeline_tutorial),
                color = CustomTheme.colors.contentPrimary,
                style = CustomTheme.typography.bodyTextXSmall
            )
        }
    }
}

@Composable
private fun LoadingContent(modifier: Modifier) {
    val density = LocalDensity.current
    // FrameLayout.LayoutParams take pixels, so 96dp is converted with the current density. For
    // example, at density 1.5 it becomes 144px.
    val size = density.run {
        96.dp.toPx()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once when the view is created, so the animation is set up and started a
        // single time rather than on each recomposition.
        AndroidView(
            factory = { ctx ->
                LottieAnimationView(ctx).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        size.toInt(),
                        size.toInt()
                    )
                    setAnimation(R.raw.loading)
                    // The animation loops until the view leaves the composition and plays at 0.4
                    // times its normal speed.
                    repeatCount = LottieDrawable.INFINITE
                    speed = 0.4f
                    playAnimation()
                }
            }
        )
    }
}
