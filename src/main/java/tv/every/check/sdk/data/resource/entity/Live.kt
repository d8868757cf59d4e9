/*
 * Holds one live broadcast: counts, timestamps kept as strings, a raw status byte, and ten HLS
 * URLs (five live, five VOD). The status byte is mapped to LiveStatus each time it is read, and
 * that result decides getHlsUrl: only START picks the live URLs, and every other or unknown status
 * gets the VOD set. Timestamps are parsed only when elapsedSeconds or formatStartedAt is read, and
 * both use the device's default zone.
 */
package tv.every.check.sdk.data.resource.entity

import java.io.Serializable
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * equals and hashCode cover all 21 constructor properties, including the private ones.
 */
class Live(
  val id: Long,
  val title: String,
  private val description: String?,
  val viewers: Long,
  val likes: Long,
  private val comments: Long,
  val waitingMsec: Long,
  private val startedAt: String,
  private val endedAt: String?,
  private val status: Byte,
  private val hlsLiveAbrUrl: String,
  private val hlsLive1080Url: String,
  private val hlsLive720Url: String,
  private val hlsLive360Url: String,
  private val hlsLive270Url: String,
  private val hlsVodAbrUrl: String,
  private val hlsVod1080Url: String,
  private val hlsVod720Url: String,
  private val hlsVod360Url: String,
  private val hlsVod270Url: String,
  val timeDifferenceBetweenServerAndDeviceMs: Long
) : Serializable {

  /**
   * A status byte outside 0x01 to 0x05 matches no entry.
   */
  enum class LiveStatus(val value: Byte) {
    PRIVATE(0x01),
    READY(0x02),
    START(0x03),
    END(0x04),
    ARCHIVED(0x05)
  }

  val comments_: Long
      get() = comments

  /**
   * Scans the five entries on every read. It returns null for an unknown byte such as 0x00, which
   * makes isStart and isArchived both false.
   */
  val liveStatus: LiveStatus?
    get() = LiveStatus.values().firstOrNull { it.value == status }

  val isStart: Boolean
    get() = liveStatus == LiveStatus.START

  val isArchived: Boolean
    get() = liveStatus == LiveStatus.ARCHIVED

  /**
   * Whole seconds from startedAt to the device clock: a start 90.7 s ago gives 90, and a future
   * start gives a negative value. timeDifferenceBetweenServerAndDeviceMs is not applied here. A
   * startedAt that ZonedDateTime.parse rejects throws DateTimeParseException.
   */
  val elapsedSeconds: Int
    get() {
      val startZonedDateTime = toZonedDateTime(startedAt)
      val nowZonedDateTime = ZonedDateTime.now()
      return Duration.between(startZonedDateTime, nowZonedDateTime).seconds.toInt()
    }

  /**
   * An invalid pattern throws IllegalArgumentException from DateTimeFormatter.ofPattern.
   */
  fun formatStartedAt(format: String): String = formatDateTime(startedAt, format)

  private fun formatDateTime(dateTime: String, pattern: String): String =
      toZonedDateTime(dateTime).format(DateTimeFormatter.ofPattern(pattern))

  /**
   * Keeps the instant and changes only the zone, so 12:00Z becomes 21:00 on a device set to
   * +09:00.
   */
  private fun toZonedDateTime(dateTimeString: String): ZonedDateTime =
      ZonedDateTime.parse(dateTimeString)
          .withZoneSameInstant(ZoneId.systemDefault())

  /**
   * READY, END, ARCHIVED, PRIVATE and unknown statuses all fall to the VOD URL of the same
   * quality.
   */
  fun getHlsUrl(videoQuality: CheckVideoQuality): String {
    return if (isStart) {
      getHlsLiveUrl(videoQuality)
    } else {
      getHlsVodUrl(videoQuality)
    }
  }

  /**
   * LOW, MIDDLE, HIGH and FULL_HIGH map to the 270, 360, 720 and 1080 fields, and AUTOMATIC maps
   * to the Abr field. As a when expression it must cover every CheckVideoQuality value, so a new
   * value forces a new branch here.
   */
  private fun getHlsLiveUrl(videoQuality: CheckVideoQuality) = when (videoQuality) {
    CheckVideoQuality.AUTOMATIC -> {
      hlsLiveAbrUrl
    }
    CheckVideoQuality.LOW -> {
      hlsLive270Url
    }
    CheckVideoQuality.MIDDLE -> {
      hlsLive360Url
    }
    CheckVideoQuality.HIGH -> {
      hlsLive720Url
    }
    CheckVideoQuality.FULL_HIGH -> {
      hlsLive1080Url
    }
  }

  /**
   * Same mapping as getHlsLiveUrl over the VOD fields; keep the two in step.
   */
  private fun getHlsVodUrl(videoQuality: CheckVideoQuality) = when (videoQuality) {
    CheckVideoQuality.AUTOMATIC -> {
      hlsVodAbrUrl
    }
    CheckVideoQuality.LOW -> {
      hlsVod270Url
    }
    CheckVideoQuality.MIDDLE -> {
      hlsVod360Url
    }
    CheckVideoQuality.HIGH -> {
      hlsVod720Url
    }
    CheckVideoQuality.FULL_HIGH -> {
      hlsVod1080Url
    }
  }

  override fun toString(): String {
    return "Live(id=$id, title=$title, description=$description, viewers=$viewers, likes=$likes, comments=$comments, waitingMsec=$waitingMsec, startedAt=$startedAt, endedAt=$endedAt, status=$status, hlsLiveAbrUrl=$hlsLiveAbrUrl, hlsLive1080Url=$hlsLive1080Url, hlsLive720Url=$hlsLive720Url, hlsLive360Url=$hlsLive360Url, hlsLive270Url=$hlsLive270Url, hlsVodAbrUrl=$hlsVodAbrUrl, hlsVod1080Url=$hlsVod1080Url, hlsVod720Url=$hlsVod720Url, hlsVod360Url=$hlsVod360Url, hlsVod270Url=$hlsVod270Url, timeDifferenceBetweenServerAndDeviceMs=$timeDifferenceBetweenServerAndDeviceMs)"
  }

  /**
   * Returns at the first mismatch. A null description or endedAt equals another null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Live) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (viewers != other.viewers) return false
    if (likes != other.likes) return false
    if (comments != other.comments) return false
    if (waitingMsec != other.waitingMsec) return false
    if (startedAt != other.startedAt) return false
    if (endedAt != other.endedAt) return false
    if (status != other.status) return false
    if (hlsLiveAbrUrl != other.hlsLiveAbrUrl) return false
    if (hlsLive1080Url != other.hlsLive1080Url) return false
    if (hlsLive720Url != other.hlsLive720Url) return false
    if (hlsLive360Url != other.hlsLive360Url) return false
    if (hlsLive270Url != other.hlsLive270Url) return false
    if (hlsVodAbrUrl != other.hlsVodAbrUrl) return false
    if (hlsVod1080Url != other.hlsVod1080Url) return false
    if (hlsVod720Url != other.hlsVod720Url) return false
    if (hlsVod360Url != other.hlsVod360Url) return false
    if (hlsVod270Url != other.hlsVod270Url) return false
    if (timeDifferenceBetweenServerAndDeviceMs != other.timeDifferenceBetweenServerAndDeviceMs) return false
    return true
  }

  /**
   * Uses the same 21 fields as equals, with null counting as 0, so equal objects hash alike. A
   * field added to one method must be added to the other.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + viewers.hashCode()
    result = 31 * result + likes.hashCode()
    result = 31 * result + comments.hashCode()
    result = 31 * result + waitingMsec.hashCode()
    result = 31 * result + startedAt.hashCode()
    result = 31 * result + (endedAt?.hashCode() ?: 0)
    result = 31 * result + status.hashCode()
    result = 31 * result + hlsLiveAbrUrl.hashCode()
    result = 31 * result + hlsLive1080Url.hashCode()
    result = 31 * result + hlsLive720Url.hashCode()
    result = 31 * result + hlsLive360Url.hashCode()
    result = 31 * result + hlsLive270Url.hashCode()
    result = 31 * result + hlsVodAbrUrl.hashCode()
    result = 31 * result + hlsVod1080Url.hashCode()
    result = 31 * result + hlsVod720Url.hashCode()
    result = 31 * result + hlsVod360Url.hashCode()
    result = 31 * result + hlsVod270Url.hashCode()
    result = 31 * result + timeDifferenceBetweenServerAndDeviceMs.hashCode()
    return result
  }

}
