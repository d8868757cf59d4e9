/*
 * Reads a query parameter and gives null for opaque URIs, where getQueryParameter throws.
 */
package app.common

import android.net.Uri

fun Uri.getQueryParam(param: String): String? {
    return if (isHierarchical) getQueryParameter(param) else null
}
