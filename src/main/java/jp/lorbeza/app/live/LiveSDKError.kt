/*
 * Wraps an error reported by the check SDK in an app-side value, so code outside this module works
 * only with local types. The internal constructor takes a CheckSdkError and copies its message. It
 * converts the SDK's two enums into the nested ResponseType and RequestType through the
 * companion's private mappers. Each mapper pairs constants by identical name.
 */
package jp.lorbeza.app.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

/**
 * As a data class, equality and hashCode compare the message and both types; message stays
 * nullable because the SDK value is passed through unchanged.
 */
data class LiveSDKError(
    /** エラーメッセージ */
    val message: String?,
    /** エラーの情報を含んだレスポンスのタイプ */
    val responseType: ResponseType,
    /** レスポンスを返した呼び出し元のリクエストのタイプ */
    val requestType: RequestType,
) {
    /**
     * CheckSdkError Model で返されるレスポンスのタイプ
     */
    enum class ResponseType {
        OK,
        MAINTENANCE,
        SERVER_ERROR,
        INVALID_PROGRAM,
        INVALID_USER,
        UNSUPPORTED_OS,
        UNSUPPORTED_DEVICE,
        UPGRADE_REQUIRED,
        TOKEN_NOT_FOUND,
        TOKEN_EXPIRED,
        INVALID_TOKEN,
        NG_WORD,
        UNEXPECTED
    }

    /**
     * CheckSdkError Model で返されるレスポンスを返したリクエストのタイプ
     */
    enum class RequestType {
        AGREE_TERMS,
        BLOCK_USER,
        DEACTIVATE,
        ENTRY_LIVE,
        FETCH_BLOCKED_USERS,
        FETCH_EVENTS,
        FETCH_PROPERTIES,
        GET_USER,
        REPORT_USER,
        SEND_COMMENT,
        SEND_LIKE,
        SEND_NICKNAME,
        GET_BANNER,
        SEND_JOIN,
        SEND_SHOW_PRODUCT
    }

    /**
     * Only code in the same module can build one from the SDK type; other callers must use the
     * primary constructor with the local enums.
     */
    internal constructor(checkSdkError: CheckSdkError) : this(
        message = checkSdkError.message,
        responseType = toResponseType(checkSdkError.responseType),
        requestType = toRequestType(checkSdkError.requestType)
    )

    /**
     * These mappers are private and are used only by the secondary constructor above.
     */
    companion object {
        private fun toResponseType(type: CheckSdkError.ResponseType): ResponseType {
            // Each SDK constant maps to the local one of the same name, so SDK TOKEN_EXPIRED
            // becomes TOKEN_EXPIRED. The else branch sends any SDK value not named here to
            // UNEXPECTED, so an unlisted value never throws.
            return when (type) {
                CheckSdkError.ResponseType.OK -> ResponseType.OK
                CheckSdkError.ResponseType.MAINTENANCE -> ResponseType.MAINTENANCE
                CheckSdkError.ResponseType.SERVER_ERROR -> ResponseType.SERVER_ERROR
                CheckSdkError.ResponseType.INVALID_PROGRAM -> ResponseType.INVALID_PROGRAM
                CheckSdkError.ResponseType.INVALID_USER -> ResponseType.INVALID_USER
                CheckSdkError.ResponseType.UNSUPPORTED_OS -> ResponseType.UNSUPPORTED_OS
                CheckSdkError.ResponseType.UNSUPPORTED_DEVICE -> ResponseType.UNSUPPORTED_DEVICE
                CheckSdkError.ResponseType.UPGRADE_REQUIRED -> ResponseType.UPGRADE_REQUIRED
                CheckSdkError.ResponseType.TOKEN_NOT_FOUND -> ResponseType.TOKEN_NOT_FOUND
                CheckSdkError.ResponseType.TOKEN_EXPIRED -> ResponseType.TOKEN_EXPIRED
                CheckSdkError.ResponseType.INVALID_TOKEN -> ResponseType.INVALID_TOKEN
                CheckSdkError.ResponseType.NG_WORD -> ResponseType.NG_WORD
                CheckSdkError.ResponseType.UNEXPECTED -> ResponseType.UNEXPECTED
                else -> ResponseType.UNEXPECTED
            }
        }

        private fun toRequestType(type: CheckSdkError.RequestType): RequestType {
            // This when is a returned expression with no else branch, so it must name every SDK
            // request type to compile; a new SDK value needs a matching local constant and entry
            // here.
            return when (type) {
                CheckSdkError.RequestType.AGREE_TERMS -> RequestType.AGREE_TERMS
                CheckSdkError.RequestType.BLOCK_USER -> RequestType.BLOCK_USER
                CheckSdkError.RequestType.DEACTIVATE -> RequestType.DEACTIVATE
                CheckSdkError.RequestType.ENTRY_LIVE -> RequestType.ENTRY_LIVE
                CheckSdkError.RequestType.FETCH_BLOCKED_USERS -> RequestType.FETCH_BLOCKED_USERS
                CheckSdkError.RequestType.FETCH_EVENTS -> RequestType.FETCH_EVENTS
                CheckSdkError.RequestType.FETCH_PROPERTIES -> RequestType.FETCH_PROPERTIES
                CheckSdkError.RequestType.GET_USER -> RequestType.GET_USER
                CheckSdkError.RequestType.REPORT_USER -> RequestType.REPORT_USER
                CheckSdkError.RequestType.SEND_COMMENT -> RequestType.SEND_COMMENT
                CheckSdkError.RequestType.SEND_LIKE -> RequestType.SEND_LIKE
                CheckSdkError.RequestType.SEND_NICKNAME -> RequestType.SEND_NICKNAME
                CheckSdkError.RequestType.GET_BANNER -> RequestType.GET_BANNER
                CheckSdkError.RequestType.SEND_JOIN -> RequestType.SEND_JOIN
                CheckSdkError.RequestType.SEND_SHOW_PRODUCT -> RequestType.SEND_SHOW_PRODUCT
            }
        }
    }
}
