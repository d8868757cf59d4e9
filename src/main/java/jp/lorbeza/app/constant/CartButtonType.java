/*
 * Cart button types, each tied to a fixed code string from getCode that can differ from the name,
 * as NON_LOGIN_PURCHASE gives NonLoginPurchase.
 */
package jp.lorbeza.app.constant;

/**
 * カートボタンタイプ
 */
public enum CartButtonType {
    /**
     * 通常/他モール
     */
    NORMAL("Normal"),

    /**
     * ログイン
     */
    LOGIN("Login"),

    /**
     * 非ログイン
     */
    NON_LOGIN_PURCHASE("NonLoginPurchase");

    private final String code;

    CartButtonType(String code) {
        this.code = code;
    }

    /**
     * カートボタンタイプコードを取得
     *
     * @return カートボタンタイプコード
     */
    public final String getCode() {
        return code;
    }
}
