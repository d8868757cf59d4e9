/*
 * Immutable data model for a timeline feed: a tracking code plus a list of entries, each bundling
 * its mall, optional shop and item, text, status codes, optional embeds and live stream, and a
 * type label. The only behaviour is Embed.getEmbedType, which maps the embed's contentType string
 * to an EmbedType constant.
 */
package jp.lorbeza.app.model

import jp.lorbeza.app.constant.EmbedType

data class Timeline(
    val trackingCode: String,
    val timelines: List<TimelineInfo>
) {
    /**
     * The shop, item, notice, updatedAt, embeds and live fields may be null; timestamps are kept
     * as raw strings.
     */
    data class TimelineInfo(
        val timelineId: Long,
        val mall: Mall,
        val shop: Shop?,
        val item: SimpleItemUser?,
        val body: String,
        val notice: String?,
        val schedule: String,
        val target: String,
        val userType: String,
        val deviceType: String,
        val createdAt: String,
        val updatedAt: String?,
        val publicStatus: Int,
        val inspectionStatus: Int,
        val embeds :List<Embed>?,
        val live :Live?,
        val timelineTypeInfo :TimelineTypeInfo
    ) {
        data class Mall(
            val name: String,
            val imageUrl: String,
            val url : String?
        )

        /**
         * watchFlg is the one mutable property here, and since data-class equals and hashCode
         * include it, toggling it changes equality for this Shop and its enclosing TimelineInfo.
         */
        data class Shop(
            val exhibiterId: Long,
            val name: String,
            val imageUrl: String?,
            val shopUrl: String,
            val timesaleFlg: Boolean,
            val specialShipFeeValue2: String?,
            var watchFlg: Boolean,
            val watchCount: Int
        )

        data class Embed(
            val embedId: Int,
            val contentType: String?,
            val title: String?,
            val url: String?,
            val imageUrl: String?,
            val storeSubImage:Int?,
        ) {
            // The EmbedType whose code matches contentType, or null if none does.
            fun getEmbedType():EmbedType?{
                // Constants are checked in declaration order and the first equal code wins, so a
                // duplicated code resolves to the earlier constant.
                EmbedType.values().forEach {
                    if(it.code == this.contentType){
                        return it
                    }
                }
                return null
            }
        }


        data class Live(
            val liveId: Long,
            val imgHorizontalUrl: String
        )

        data class TimelineTypeInfo(
            val timelineType: Int,
            val labelName: String
        )

    }
}
