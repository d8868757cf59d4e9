/*
 * Describes a failed SDK request: which request failed, the server status mapped to a
 * ResponseType, a localized message and the original throwable. create() fills these from a
 * Context, a RequestType and a throwable, mapping the throwable through
 * ResponseType.fromThrowable. isServerError then combines the gRPC status code with that
 * ResponseType.
 */
package tv.every.check.sdk.data.resource.entity

import android.content.Context
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusRuntimeException
import tv.every.check.sdk.R.string as StringRes

public data class CheckSdkError(
    public val requestType: RequestType,
    public val responseType: ResponseType,
    public val message: String?,
    public val throwable: Throwable?
) {
    /**
     * Each constant carries the number that fromThrowable matches against the trailer; UNEXPECTED
     * has null, so it matches whenever no status could be read.
     */
    public enum class ResponseType(public val status: Int?) {
        /**
         * 正常
         */
        OK(status = 1),

        /**
         * メンテナンス中
         */
        MAINTENANCE(status = 2),

        /**
         * サーバーエラー
         */
        SERVER_ERROR(status = 3),

        /**
         * 無効なプログラム
         */
        INVALID_PROGRAM(status = 4),

        /**
         * 無効なユーザー
         */
        INVALID_USER(status = 5),

        /**
         * このOSはサポートされていない
         */
        UNSUPPORTED_OS(status = 6),

        /**
         * このデバイスはサポートされていない
         */
        UNSUPPORTED_DEVICE(status = 7),

        /**
         * バージョンアップグレード必須
         */
        UPGRADE_REQUIRED(status = 8),

        /**
         * トークンが存在していない
         */
        TOKEN_NOT_FOUND(status = 9),

        /**
         * トークンが期限切れ
         */
        TOKEN_EXPIRED(status = 10),

        /**
         * 無効なトークン
         */
        INVALID_TOKEN(status = 11),

        /**
         * NGワードが存在
         */
        NG_WORD(status = 12),

        /**
         * 不明なエラー
         */
        UNEXPECTED(status = null);

        public companion object {
            /**
             * A null or non-gRPC throwable yields a null code and thus UNEXPECTED. Example:
             * trailer "10" parses to 10 and gives TOKEN_EXPIRED, while "abc" or "99" give
             * UNEXPECTED.
             */
            internal fun fromThrowable(throwable: Throwable?): ResponseType {
                val exception = throwable as? StatusRuntimeException

                // The status code is read from the "x-check-sdk-status" trailer
                val statusCode = exception?.trailers
                    ?.keys()
                    ?.find { it == "x-check-sdk-status" }
                    ?.let { key ->
                        exception?.trailers?.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER))
                    }
                    ?.toIntOrNull()

                // The status values are distinct, so at most one constant matches, and codes
                // outside 1 to 12 fall back to UNEXPECTED.
                return values().find {
                    it.status == statusCode
                } ?: UNEXPECTED
            }
        }
    }

    /**
     * Each request type points to the string resource that create() inserts into the error_detail
     * message.
     */
    public enum class RequestType(public val stringRes: Int) {
        AGREE_TERMS(StringRes.agree_terms_failed_message),
        BLOCK_USER(StringRes.block_user_failed_message),
        DEACTIVATE(StringRes.deactivate_failed_message),
        ENTRY_LIVE(StringRes.entry_live_failed_message),
        FETCH_BLOCKED_USERS(StringRes.fetch_blocked_users_failed_message),
        FETCH_EVENTS(StringRes.fetch_events_failed_message),
        FETCH_PROPERTIES(StringRes.fetch_properties_failed_message),
        GET_USER(StringRes.get_user_failed_message),
        REPORT_USER(StringRes.report_user_failed_message),
        SEND_COMMENT(StringRes.send_comment_failed_message),
        SEND_LIKE(StringRes.send_like_failed_message),
        SEND_NICKNAME(StringRes.send_nickname_failed_message),
        GET_BANNER(StringRes.get_banner_error_message),
        SEND_JOIN(StringRes.send_join_failed_message),
        SEND_SHOW_PRODUCT(StringRes.send_nickname_failed_message),
    }

    /**
     * True only for a StatusRuntimeException whose code is in the listed set and whose
     * responseType is SERVER_ERROR or UNEXPECTED; e.g. UNAVAILABLE without a status trailer gives
     * true, INTERNAL with trailer 2 gives false.
     */
    public val isServerError: Boolean
        get() = when (throwable) {
            is StatusRuntimeException -> when (throwable.status.code) {
                Status.Code.OK,
                Status.Code.UNKNOWN,
                Status.Code.DEADLINE_EXCEEDED,
                Status.Code.FAILED_PRECONDITION,
                Status.Code.ABORTED,
                Status.Code.INTERNAL,
                Status.Code.UNAVAILABLE,
                Status.Code.DATA_LOSS -> responseType in listOf(ResponseType.SERVER_ERROR, ResponseType.UNEXPECTED)

                else -> false
            }

            else -> false
        }

    public companion object {
        /**
         * The throwable is kept as passed, null included.
         */
        public fun create(context: Context, requestType: RequestType, throwable: Throwable?): CheckSdkError = CheckSdkError(
            requestType = requestType,
            responseType = ResponseType.fromThrowable(throwable),
            message = context.getString(StringRes.error_detail, context.getString(requestType.stringRes)),
            throwable = throwable
        )
    }
}
