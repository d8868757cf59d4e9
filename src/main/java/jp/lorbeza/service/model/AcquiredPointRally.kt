/*
 * Holds a status string and the integer number of points granted.
 */
package jp.lorbeza.service.model

data class AcquiredPointRally(
    val status: String,
    val grantPoint: Int
)
