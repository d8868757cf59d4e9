/*
 * Holds point and rate values as mutable strings.
 */
package jp.lorbeza.app.data

data class UIPointInfo(
    var point : String,
    var rate : String
)
