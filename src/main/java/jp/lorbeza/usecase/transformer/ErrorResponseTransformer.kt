/*
 * Turns HTTP errors from a Single into an ApiException that carries the parsed JSON error body,
 * and leaves other errors as they are. The Observable transformer reuses toApiError.
 */
package jp.lorbeza.usecase.transformer

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import jp.lorbeza.usecase.data.ErrorResponse
import retrofit2.HttpException

class ErrorResponseTransformer<T> : SingleTransformer<T, T> {

	override fun apply(upstream: Single<T>): SingleSource<T> {
		return upstream
			.onErrorResumeNext { e: Throwable ->
				Single.error<T>(toApiError(e))
			}
	}

	companion object {

		fun toApiError(e: Throwable?): Throwable? {
			return if (e is HttpException) {
				// Reading the body consumes it, so it is read once and kept for the report below.
				val body = e.response()?.errorBody()?.string() ?: "error"
				val gson = GsonBuilder()
					.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
					.create()
				try {
					// Snake_case keys fill the fields, and a JSON null body gives an empty
					// ErrorResponse.
					val error = gson.fromJson(body, ErrorResponse::class.java) ?: ErrorResponse()
					return e.response()?.let { ApiException(it, error) }
				} catch (jsonException: JsonSyntaxException) {
					val url = e.response()?.raw()?.request?.url
					val exception = LorbezaJsonSyntaxException(
						"ErrorResponseTransformer API JsonSyntaxException url: $url errorBody: $body "
					)
					// A malformed body is reported with its URL, and the HttpException itself is
					// passed on.
					FirebaseCrashlytics.getInstance().recordException(exception)
					e
				}
			} else e
		}
	}
}
