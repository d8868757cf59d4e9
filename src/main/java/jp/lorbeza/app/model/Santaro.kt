/*
 * Immutable data class of four strings, with the discount point and the entry flag kept as text
 * rather than parsed.
 */
package jp.lorbeza.app.model

data class Santaro(val dispWord: String,
              val santaroDiscountPoint: String,
              val entryUrl: String,
              val entryFlg: String
)
