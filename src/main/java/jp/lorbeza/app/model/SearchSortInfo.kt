/*
 * Pairs a sort count with an optional name; it is Serializable, so instances can go through Java
 * serialization.
 */
package jp.lorbeza.app.model

import java.io.Serializable

data class SearchSortInfo(
    val sortCount: Int,
    val sortName: String?
): Serializable
