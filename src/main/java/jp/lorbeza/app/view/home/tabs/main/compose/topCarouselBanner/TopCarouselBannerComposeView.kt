/*
 * Shows promotion banners as an endlessly looping, self-advancing horizontal carousel with a dot
 * indicator, inside a view that can host Compose. The view collects the banner StateFlow and hands
 * the list to MainContent, which builds a pager of twice the list length, starts it at the middle
 * and maps each page to a banner by modulo. One PagerState is shared by three effects. The first
 * reports the state back to the view so a later composition can reuse it, the second jumps back
 * toward the middle when the pager settles on either end page, and the third advances one page
 * every 3 seconds while the lifecycle is resumed and no drag is in progress. Tapping a dot
 * animates to that banner and restarts the auto-scroll timer, and tapping a banner reports its
 * feature and list index.
 */
package jp.lorbeza.app.view.home.tabs.main.compose.topCarouselBanner

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.CancellationException
import jp.lorbeza.app.R
import jp.lorbeza.app.view.home.tabs.main.compose.common.TopComposeImage
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionBanner
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The pagerState field outlives any one composition, so when the content is composed again it
 * reuses that state and stays on the page it was showing.
 */
class TopCarouselBannerComposeView(
    context: Context,
    private val carouselBanner: StateFlow<PromotionBanner>,
    private val onClickItem: (Feature, Int) -> Unit
) : AbstractComposeView(context) {

    // Pager state handed back by the content once it has been created
    private var pagerState: PagerState? = null

    /**
     * collectAsState recomposes the carousel with each new PromotionBanner, and onSaveState writes
     * whichever PagerState is in use back into the field.
     */
    @Composable
    override fun Content() {
        MainContent(
            carouselBanner.collectAsState().value,
            onClickItem,
            pagerState,
            onSaveState = { pagerState = it }
        )
    }
}

@Composable
private fun MainContent(
    carouselBanner: PromotionBanner,
    onClickPromotionBanner: (feature: Feature, index: Int) -> Unit,
    savedState: PagerState?,
    onSaveState: (PagerState)  -> Unit,
) {
    // An empty list draws nothing, and returning here also keeps the modulo on the page index from
    // dividing by zero.
    if (carouselBanner.featureInfoList.isEmpty()) return
    val featureInfoList = carouselBanner.featureInfoList

    val originalListSize = featureInfoList.size
    // The list is laid out twice so every banner has a neighbour on both sides; for example, 3
    // banners give pages 0 to 5, starting at page 3, which is banner 0 of the second copy.
    val pageCount = originalListSize * 2

    // A saved state is reused only if its page count still matches; when the list size changes, it
    // is dropped and a fresh state starts at the middle.
    val pagerState = savedState?.takeIf { it.pageCount == pageCount }
        ?: rememberPagerState(initialPage = originalListSize, pageCount = { pageCount })
    // 使用するPagerStateを保存する
    LaunchedEffect(pagerState) {
        // Keyed on the state object, this reports it once per distinct PagerState after
        // composition, not on every recomposition.
        onSaveState(pagerState)
    }

    // ライフサイクルとユーザー操作の状態
    val lifecycleOwner = LocalLifecycleOwner.current
    // Used as a key of the auto-scroll effect, so a drag cancels the timer and its release starts
    // a fresh one.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Only a change of this value matters: flipping it restarts the auto-scroll effect.
    var autoScrollResetTrigger by remember { mutableStateOf(false) }

    // 無限ループ時の補正（一番端に来たら真ん中に戻す）
    LaunchedEffect(pagerState, originalListSize) {
        // settledPage changes only once scrolling stops, so the jump happens after an animation
        // finishes. With 3 banners, settling on page 0 jumps to page 3 and settling on page 5
        // jumps to page 2, each showing the same banner, so the jump is not visible.
        snapshotFlow { pagerState.settledPage }
            .collectLatest { currentPage ->
                val middleIndex = originalListSize
                if (currentPage == 0) {
                    pagerState.scrollToPage(middleIndex)
                } else if (currentPage == pageCount - 1) {
                    // middleIndex - 1 is the last page of the first copy, the same banner as the
                    // last page of the second copy.
                    pagerState.scrollToPage(middleIndex - 1)
                }
            }
    }

    // 自動スクロール
    LaunchedEffect(lifecycleOwner, pagerState, isDragged, autoScrollResetTrigger) {
        // While a drag is in progress the effect does nothing, and it runs again when isDragged
        // turns false.
        if (!isDragged) {
            // The loop runs only while resumed; a pause cancels it and a resume starts it over
            // with a full delay.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (true) {
                    delay(3000)
                    try {
                        // Stepping past the last page is never needed, because the settle effect
                        // moves the pager back toward the middle once it reaches an end. An
                        // animation interrupted by a drag or tap throws CancellationException, and
                        // catching it keeps the loop going; if the effect itself is cancelled, the
                        // next delay throws again and ends the loop.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    } catch (e: CancellationException) {
                        // キャンセルされた場合は何もしない（正常動作）
                    }
                }
            }
        }
    }

    // Indicator taps are plain callbacks, so this composition-bound scope runs the suspending
    // scroll and is cancelled with the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // --- カルーセル本体 ---
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.8761727f),
        ) { pageIndex ->
            // pageIndex: 0 ～ pageCount-1 (例: 0～5)
            // 実際のバナー位置: pageIndex % originalListSize (例: 0～2)
            val actualItemIndex = pageIndex % originalListSize
            val feature = featureInfoList[actualItemIndex]

            // The callback gets the index in the banner list, not the pager page, so both copies
            // of a banner report the same index.
            CarouselBannerItem(
                modifier = Modifier.fillMaxSize(),
                feature = feature,
                onClickPromotionBanner = { onClickPromotionBanner(feature, actualItemIndex) },
            )
        }

        // インジケーター
        BannerIndicator(
            total = originalListSize,
            currentIndex = pagerState.currentPage % originalListSize,
            onClickIndicator = { targetIndex ->
                coroutineScope.launch {
                    // Moving by the difference stays within the current copy. With 3 banners on
                    // page 4 (banner 1), tapping dot 0 goes to page 3 and tapping dot 2 goes to
                    // page 5, which the settle effect then moves to page 2.
                    val currentRealPage = pagerState.currentPage % originalListSize
                    val offset = targetIndex - currentRealPage
                    pagerState.animateScrollToPage(pagerState.currentPage + offset)
                    // Flipped after the animation ends, so the next auto step waits a full 3
                    // seconds from the tap.
                    autoScrollResetTrigger = !autoScrollResetTrigger
                }
            }
        )
    }
}

/**
 * The whole box takes the tap, and the image is cropped to fill it, with the title as its content
 * description.
 */
@Composable
private fun CarouselBannerItem(
    modifier: Modifier = Modifier,
    feature: Feature,
    onClickPromotionBanner: () -> Unit,
) {
    Box(
        modifier = modifier.clickable(onClick = onClickPromotionBanner)
    ) {
        TopComposeImage(
            modifier = Modifier
                .fillMaxSize(),
            data = feature.imageUrl,
            contentDescription = feature.title,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Draws one dot per banner, and the dot whose index equals currentIndex gets the selected color; a
 * tap passes that dot's index.
 */
@Composable
fun BannerIndicator(
    total: Int,
    currentIndex: Int,
    onClickIndicator: (Int) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(total) { index ->
            val isSelected = index == currentIndex

            // A 6 dp dot is centered in this box.
            Box (
                modifier = Modifier
                    .size(16.dp)    // クリック可能な大きい範囲
                    .clickable { onClickIndicator(index) },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(if (isSelected) colorResource(R.color.pager_current_carousel_banner_indicator) else colorResource(R.color.pager_indicator))
                )
            }

        }
    }
}
