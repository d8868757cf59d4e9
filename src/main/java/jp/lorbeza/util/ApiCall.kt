/*
 * Runs a suspending call and rethrows any failure. For coroutine callers, HTTP errors whose body
 * is JSON become an ApiException.
 */
package jp.lorbeza.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import jp.lorbeza.usecase.data.ErrorResponse
import jp.lorbeza.usecase.transformer.ApiException
import jp.lorbeza.usecase.transformer.LorbezaJsonSyntaxException
import retrofit2.HttpException

private fun mapError(e: Throwable): Throwable {
    if (e is HttpException) {
        val response = e.response() ?: return e
        val body = response.errorBody()?.string()
        // A null, empty or blank body keeps the original HttpException instead of being parsed.
        if (body.isNullOrBlank()) return e
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        return try {
            val error = gson.fromJson(body, ErrorResponse::class.java) ?: ErrorResponse()
            ApiException(response, error)
        } catch (jsonException: JsonSyntaxException) {
            // On malformed JSON, the URL and body are reported to Crashlytics and the original
            // exception is rethrown.
            val url = response.raw().request.url
            FirebaseCrashlytics.getInstance().recordException(
                LorbezaJsonSyntaxException(
                    "Coroutine API JsonSyntaxException: url: $url, errorBody: $body"
                )
            )
            e
        }
    }
    return e
}

suspend fun <T> safeApiCall(block: suspend () -> T): T {
    return try {
        // Every Throwable, cancellation included, goes through mapError, and non-HTTP ones are
        // rethrown unchanged.
        block()
    } catch (e: Throwable) {
        throw mapError(e)
    }
}
