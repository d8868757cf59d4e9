package jp.lorbeza.app.data

/**
 * 保持しておきたい選択状態
 */
data class OptionSelectStateValue(var index: Int, var value: Int)
