package jp.lorbeza.usecase.data

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.lorbeza.service.model.ItemProgram
import jp.lorbeza.usecase.ItemCreator

/**
 * The live TV section of the home: lives on air (and ended or archived), lives to come, the
 * notice under them, the video banner, and whether the section is shown.
 */
data class LiveFeature(
    val lives: List<Live>,
    val beforeLives: List<Live>,
    val notice: LiveNotice,
    val bannerInfo: BannerInfo?,
    val isEnabled: Boolean
) {
    /** No programme on air or to come, and no video banner: the section has nothing to show. */
    fun isEmpty(): Boolean = lives.isEmpty() && beforeLives.isEmpty() && bannerInfo == null

    data class LiveNotice(val link: String?, val message: String?) {
        fun isEmpty(): Boolean = message.isNullOrEmpty()
    }

    data class BannerInfo(
        val videoUrl: String,
        val thumbnailUrl: String,
        val liveId: Long,
        val lpUrl: String,
        val isLpDisplay: Boolean,
        val isDetailButtonDisplay: Boolean
    )

    /**
     * One programme. liveStreamingType 1 is a live broadcast, 2 an archive broadcast.
     */
    data class Live(
        val liveId: Long,
        val title: String,
        val description: String?,
        val imgHorizontalUrl: String?,
        val imgVerticalUrl: String?,
        val dispShopName: String?,
        val liveStreamingType: Int,
        val liveStatus: LiveStatus,
        val reserveStatus: Status,
        val startAt: Date?,
        val playbackTime: Int?,
        val items: List<ListItem>
    ) : Serializable {

        /** Codes of the API's status query and answer. */
        enum class LiveStatus(val id: Int) {
            BEFORE_START(1),
            NOW(2),
            END(3),
            ARCHIVED(4);

            companion object {
                fun of(id: Int): LiveStatus = values().firstOrNull { it.id == id } ?: END
            }
        }

        /** Whether the user can still ask for a reminder (POSSIBLE) or has done so (ALREADY). */
        enum class Status(val id: Int) {
            NONE(0),
            POSSIBLE(1),
            ALREADY(2);

            companion object {
                fun of(id: Int): Status = values().firstOrNull { it.id == id } ?: NONE
            }
        }

        val isLive: Boolean get() = liveStatus == LiveStatus.NOW
        val isArchived: Boolean get() = liveStatus == LiveStatus.ARCHIVED
        val isLiveEnd: Boolean get() = liveStatus == LiveStatus.END
        val isBeforeStart: Boolean get() = liveStatus == LiveStatus.BEFORE_START

        /** Before the start and less than a day away, so the label counts down (HH:mm:ss). */
        val isCountDown: Boolean
            get() = isBeforeStart && startAt != null &&
                startAt.time - System.currentTimeMillis() in 0 until COUNT_DOWN_MILLIS

        fun canPlay(): Boolean = isLive || isArchived

        /** The start to count down to, while counting down. */
        fun duringDate(): Date? = if (isCountDown) startAt else null

        /** The archive's length, as "H:mm:ss" or "m:ss"; empty when unknown. */
        fun playbackTimeLabel(): String {
            val seconds = playbackTime ?: return ""
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format(Locale.JAPAN, "%d:%02d:%02d", h, m, s) else String.format(Locale.JAPAN, "%d:%02d", m, s)
        }

        /** The start time of a programme to come; empty for the others. */
        fun startedAtMessageLabel(): SpannableStringBuilder =
            SpannableStringBuilder(if (isBeforeStart && startAt != null) SimpleDateFormat("M/d HH:mm", Locale.JAPAN).format(startAt) else "")

        /** text with the first place of emphasized in bold. */
        fun spanText(text: String, emphasized: String): CharSequence {
            val builder = SpannableStringBuilder(text)
            val start = text.indexOf(emphasized)
            if (start >= 0) {
                builder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, start + emphasized.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return builder
        }

        companion object {
            private const val COUNT_DOWN_MILLIS = 24L * 60 * 60 * 1000

            /** The programme of the API; its items become list items (none without a creator). */
            fun create(program: ItemProgram, itemCreator: ItemCreator?): Live = Live(
                liveId = program.liveId,
                title = program.title,
                description = program.description,
                imgHorizontalUrl = program.imgHorizontalUrl,
                imgVerticalUrl = program.imgVerticalUrl,
                dispShopName = program.dispShopName,
                liveStreamingType = program.liveStreamingType,
                liveStatus = LiveStatus.of(program.status),
                reserveStatus = Status.of(program.reserveStatus),
                startAt = program.startAt?.let { Date(it * 1000) },
                playbackTime = program.playbackTime,
                items = itemCreator?.let { creator -> program.items?.map { creator.toListItemFromSimple(it) } }.orEmpty()
            )

            /** The same programme without its items, small enough for an intent. */
            fun withoutItems(live: Live): Live = live.copy(items = emptyList())
        }
    }
}
