/*
 * Three selection states for an option value, carrying no attached data.
 */
package jp.lorbeza.app.constant;

public enum OptionValueState {
    /**
     * 選択可能かつ未選択の状態
     */
    NORMAL,

    /**
     * 選択済み状態
     */
    SELECTED,

    /**
     * 選択不可状態
     */
    DISABLE,
}
