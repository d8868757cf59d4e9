/*
 * Pairs a dispWord label with point-up discount points, both non-null strings.
 */
package jp.lorbeza.app.model

data class Pointup(
    val dispWord: String,
    val pointupDiscountPoint: String
)
