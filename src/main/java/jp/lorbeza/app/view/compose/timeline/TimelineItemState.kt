/*
 * Computes the display values for one timeline entry from its numeric type code: the shop name,
 * the main_link embed, the image width type and height, and the live info. It also handles the
 * item's actions. Opening the link either shows a live program or records a click on the main_link
 * URL. The view-tracked and continue-clicked flags are written back into the shared
 * UITimelineInfo, so they last beyond this state object.
 */
package jp.lorbeza.app.view.compose.timeline

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Calendar
import jp.lorbeza.app.data.UITimeline
import jp.lorbeza.app.viewmodel.TimelineComposeViewModel
import app.common.getRelativeTimeText
import app.common.parseDate

/**
 * タイムライン1件分の状態
 */
class TimelineItemState(
    private val viewModel: TimelineComposeViewModel?,
    private val timelineInfo: UITimeline.UITimelineInfo,
    private val referenceTime: Long?,
)
{
    /**
     * スケジュール比較用のカレンダー
     */
    private val calendar: Calendar = Calendar.getInstance()
    
    /**
     * タイムラインの種類
     */
    private val timelineType = timelineInfo.timelineTypeInfo.timelineType
    
    /**
     * ラベル名
     */
    val labelName = timelineInfo.timelineTypeInfo.labelName
    
    /**
     * 店舗名
     */
    val shopName: String? = when (timelineType) {
        // For these types, the value is null when there is no shop.
        1, 2, 4, 10, 12 -> timelineInfo.shop?.name
        // The mall name is used when the shop is missing or has no name.
        7, 8 -> timelineInfo.shop?.name ?: timelineInfo.mall.name
        else -> null
    }
    
    /**
     * Main Link Embed
     * 「main_link」の埋め込みリンク情報
     */
    val mainLinkEmbed = timelineInfo.embeds?.firstOrNull { it.contentType == "main_link" }
    
    /**
     * イメージタイプ
     * 0: アイテムのサマネイルなので、横幅小さめで表示
     * 1: 通常サマネイルなので、横幅大きめで表示
     */
    val embedImageType: Int? = when (timelineType) {
        // For types 1 and 2 without a main_link embed, the image type is null, which gives a
        // height of 275dp.
        1, 2 -> {
            if (mainLinkEmbed != null)
            {
                // A non-zero value passes through unchanged, and only a value of 1 later gets the
                // taller height.
                if (mainLinkEmbed.storeSubImage != 0) {
                    mainLinkEmbed.storeSubImage
                } else {
                    // store_sub_imageが0の場合は、URLから判断
                    val url = mainLinkEmbed.url
                    // A URL such as ".../item/5" gives 0. A null URL gives 1, because the safe
                    // call yields null rather than true.
                    if (url?.contains("/item/") == true) 0 else 1
                }
            } else {
                null
            }
        }
        
        // This value does not depend on any embed, but the height still depends on the embed's
        // image URL.
        3 -> {
            // 通常サマネイルなので、横幅大きめで表示
            1
        }
        
        // These types always give 275dp, because the height switch only enlarges type 1.
        7, 8, 9, 10 -> {
            // アイテムのサマネイルなので、横幅小さめで表示
            0
        }
        
        else -> null
    }
    
    /**
     * ライブ情報
     */
    val live = if (timelineType == 11) timelineInfo.live else null
    
    /**
     * 本文
     */
    val body = timelineInfo.body
    
    /**
     * Image height
     */
    val imageHeight: Dp = if (timelineType == 11)
    {
        // The height of a live item depends only on whether live data is present; embeds are
        // ignored.
        if (live != null) {
            346.dp
        } else {
            275.dp
        }
    } else {
        // For example, type 3 with a non-blank image URL gets 346dp, while a blank or missing URL
        // gets 275dp.
        when (embedImageType) {
            1 -> {
                // 画像URLがある場合のみ大きめの高さ
                if (mainLinkEmbed?.imageUrl.isNullOrBlank())
                {
                    275.dp
                } else {
                    346.dp
                }
            }
        
            else -> 275.dp
        }
    }
    
    /**
     * Open link
     *
     * @param context
     */
    fun openLink(context: Context)
    {
        // A live item returns here even when live is null, so it never falls through to main_link
        // tracking.
        if (timelineType == 11)
        {
            live ?: return
            viewModel?.openProgramDetail(context = context, timelineInfo = timelineInfo, programId = live.liveId)
            return
        }
        
        // main_linkに対応するURLがない場合は何もしない
        mainLinkEmbed?.url?.takeIf { it.isNotBlank() }?.let {
            // Nothing happens when the URL is blank or missing, or when viewModel is null.
            viewModel?.trackTimelineClick(
                context = context,
                timelineInfo = timelineInfo,
                uri = it
            )
        }
    }
    
    private val isTracked get() = timelineInfo.isTracking
    
    /**
     * Mark tracked
     */
    fun markTracked()
    {
        // The flag makes view tracking fire at most once per info object. It is set even when
        // viewModel is null, and in that case the view is never tracked.
        if (!isTracked)
        {
            timelineInfo.isTracking = true
            viewModel?.trackTimelineView(timelineInfo = timelineInfo)
        }
    }
    
    /**
     * 「続きを読む」をクリックしたフラグを付与
     */
    fun markContinueClicked()
    {
        timelineInfo.isContinueClicked = true
    }
    
    /**
     * 「続きを読む」をクリック済みかどうか
     */
    val isContinueClicked get() = timelineInfo.isContinueClicked

    /**
     * 基準時刻がスケジュールより前の場合、true（基準時刻がない場合もtrue、日時が解析できない場合はfalse）
     */
    val isBeforeSchedule: Boolean
        get()
        {
            // A missing reference time counts as being before the schedule.
            return if (referenceTime == null)
            {
                true
            } else {
                timelineInfo.schedule.parseDate("yyyy-MM-dd HH:mm:ss")?.let { date ->
                    calendar.time = date
                    // The comparison is strict: a reference of 1000ms against a schedule parsed to
                    // 2000ms gives true, while equal times give false.
                    referenceTime < calendar.timeInMillis
                } ?: false
            }
        }
    
    fun getScheduleLabel(context: Context): String
    {
        // The label is derived from the raw schedule string.
        return timelineInfo.schedule.getRelativeTimeText(context)
    }
}
