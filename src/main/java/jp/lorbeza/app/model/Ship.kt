/*
 * Immutable pair of a display word and a shipping fee, with the fee kept as a string.
 */
package jp.lorbeza.app.model

data class Ship(val dispWord: String,
                          val shipFee: String)
