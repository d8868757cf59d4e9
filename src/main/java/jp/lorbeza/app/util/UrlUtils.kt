/*
 * Appends query parameters to a URL string with Uri.Builder, either from a map or from one
 * key=value string.
 */
package jp.lorbeza.app.util

import android.net.Uri

class UrlUtils {
    companion object Helpers {
        fun appendQueryParams(
            baseUrl: String,
            queryParams: Map<String, String>?
        ): String {
            val stringBuilder = Uri.parse(baseUrl).buildUpon()
            queryParams?.forEach {
                stringBuilder.appendQueryParameter(it.key, it.value)
            }
            return stringBuilder.toString()
        }

        // Appends the first key=value pair parsed from queryPair, if any
        fun appendQueryPair(
            baseUrl: String,
            queryPair: String?
        ): String {
            return queryPair?.let {
                // Splitting on = and pairing neighbours makes the first two pieces the pair, so
                // a=b=c gives (a,b) first. A string without = gives no pair, and the URL is
                // returned unchanged.
                val splitPair = it.split("=").zipWithNext()
                if (splitPair.isNotEmpty()) {
                    appendQueryParams(baseUrl, mapOf(splitPair.first()))
                } else baseUrl
            } ?: baseUrl
        }
    }
}
