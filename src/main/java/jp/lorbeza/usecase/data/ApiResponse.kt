/*
 * Pairs a response body with its page number and an optional excluded exhibit id.
 */
package jp.lorbeza.usecase.data

data class ApiResponse<T>(val body: T, val page: Int, val excludeExhibitId: String?)
