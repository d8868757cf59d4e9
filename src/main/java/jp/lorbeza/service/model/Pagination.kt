/*
 * Paging metadata in which every field is nullable, so callers must handle missing values.
 */
package jp.lorbeza.service.model

data class Pagination(
    val page: Int?,
    val perPage: Int?,
    val total: Int?,
    val hasNext: Boolean?,
    val hasPrev: Boolean?,
)
