/*
 * Button types for the item detail screen with codes from getCode; they match CartButtonType's
 * Normal and Login codes but have no non-login entry.
 */
package jp.lorbeza.app.constant;

/**
 * 商品詳細画面 ボタンタイプ
 */
public enum ItemDetailButtonType {
    /**
     * 通常/他モール
     */
    NORMAL("Normal"),

    /**
     * ログイン
     */
    LOGIN("Login");

    private final String code;

    ItemDetailButtonType(String code) {
        this.code = code;
    }

    /**
     * ボタンタイプコードを取得
     *
     * @return ボタンタイプコード
     */
    public final String getCode() {
        return code;
    }
}
