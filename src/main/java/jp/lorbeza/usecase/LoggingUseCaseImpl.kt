/*
 * Sends analytics events through the logging API, returning one Completable per event. Each public
 * method builds a fresh LoggingConditions through createLoggingConditions. That call stamps it
 * with the event type, the stored advertising id, a hashed session id and the current epoch
 * second. The method then attaches an event-specific params object, where it has one, before
 * sending. Nothing is cached between calls, so every event reads the preference store again.
 */
package jp.lorbeza.usecase

import analytics.LoggingApi
import analytics.PreferenceStore
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils
import io.reactivex.Completable
import jp.lorbeza.usecase.data.LoggingConditions

class LoggingUseCaseImpl(
    private val loggingService: LoggingApi,
    private val preferenceService: PreferenceStore
) :
    LoggingUsecase {

    override fun logEvent(query: String, input: String): Completable =
        loggingService.sendLoggingEvent(createLoggingConditions("search_bar_click").apply {
            this.params =
                LoggingConditions.ManualSearchInfoParam(query, input)
        })

    override fun logSearchResult(resultSearchInfo: LoggingConditions.ResultSearchInfo): Completable =
        loggingService.sendLoggingEvent(
            createLoggingConditions("impression").apply { this.params = resultSearchInfo }
        )

    override fun logClickResult(clickInfo: LoggingConditions.ClickResultSearchInfo): Completable =
        loggingService.sendLoggingEvent(
            createLoggingConditions("click").apply { this.params = clickInfo }
        )

    override fun logItemParam(cartInInfo: LoggingConditions.ItemParam): Completable =
        loggingService.sendLoggingEvent(
            createLoggingConditions("cart_in").apply { this.params = cartInInfo }
        )

    /**
     * The access event carries only the common fields, and its params are left at the
     * LoggingConditions default.
     */
    override fun sendPendingLogs(): Completable =
        loggingService.sendLoggingEvent(createLoggingConditions("access"))

    private fun createLoggingConditions(eventType: String): LoggingConditions {
        val loggingConditions = LoggingConditions()
        loggingConditions.eventType = eventType
        loggingConditions.uuid = getUuid()
        loggingConditions.sessionId = createSessionId()
        loggingConditions.timeStamp = getTimeStamp()
        return loggingConditions
    }

    /**
     * Milliseconds are divided down to whole seconds and narrowed to Int, so 5,999 ms gives 5.
     */
    private fun getTimeStamp(): Int =
        (System.currentTimeMillis() / 1000).toInt()

    private fun getUuid(): String =
        preferenceService.getAdId()

    /**
     * The session key is turned into a string with toString, hashed with SHA-256 and hex-encoded,
     * which gives 64 lowercase characters.
     */
    private fun createSessionId(): String {
        val digestedBytes = DigestUtils.sha256(preferenceService.getSessionKey().toString())
        return String(Hex.encodeHex(digestedBytes))
    }
}
