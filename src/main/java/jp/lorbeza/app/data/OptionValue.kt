/*
 * Selectable option entry; state starts NORMAL, and stock defaults to -1.
 */
package jp.lorbeza.app.data

import jp.lorbeza.app.constant.OptionValueState

data class OptionValue(
    val name: String,
    val value: Int,
    var state: OptionValueState = OptionValueState.NORMAL,
    var stock: Int = -1
)
