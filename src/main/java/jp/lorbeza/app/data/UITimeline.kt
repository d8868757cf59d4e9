/*
 * Models a timeline for the UI as a list of entries that combine Timeline model parts with a
 * simpler live reference.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.model.SimpleItemUser
import jp.lorbeza.app.model.Timeline

data class UITimeline(
    val timeLines: List<UITimelineInfo>
) {
    /**
     * Shop, item, updatedAt, embeds and live may be null; both flags start false and can change
     * later.
     */
    data class UITimelineInfo(
        val trackingCode: String,
        val timelineId: Long,
        val mall: Timeline.TimelineInfo.Mall,
        val shop: Timeline.TimelineInfo.Shop?,
        val item: SimpleItemUser?,
        val body: String,
        val schedule: String,
        val createdAt: String,
        val updatedAt: String?,
        var embeds: List<Timeline.TimelineInfo.Embed>?,
        var live: UITimelineLive?,
        val timelineTypeInfo: Timeline.TimelineInfo.TimelineTypeInfo,
        var isContinueClicked: Boolean = false,
        var isTracking: Boolean = false
    )

    /**
     * Keeps only the live id and image URL.
     */
    data class UITimelineLive(
        val liveId: Long,
        val imageUrl: String
    )
}
