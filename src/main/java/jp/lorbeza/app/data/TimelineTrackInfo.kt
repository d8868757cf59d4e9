/*
 * Flattens a UI timeline entry into the ids and timeline type used for tracking, dropping the rest
 * of its content.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.model.Timeline

data class TimelineTrackInfo (
    val timelineId: Long,
    val timelineType: Int,
    val liveId: Long?,
    val itemId: Long?,
    val shopId: Long?
) {
    companion object {
        /**
         * A missing live, item or shop gives a null id.
         */
        fun create(info: UITimeline.UITimelineInfo) =
            TimelineTrackInfo(
                timelineId = info.timelineId,
                timelineType = info.timelineTypeInfo.timelineType,
                liveId = info.live?.liveId,
                itemId = info.item?.seqExhibitId,
                shopId = info.shop?.exhibiterId
            )
    }
}
