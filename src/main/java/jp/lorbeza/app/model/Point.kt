/*
 * Groups a discount point total with optional Pointup and Santaro details.
 */
package jp.lorbeza.app.model

data class Point(
    val sumDiscountPoint: String,
    val pointup: Pointup?,
    val santaro: Santaro?
)
