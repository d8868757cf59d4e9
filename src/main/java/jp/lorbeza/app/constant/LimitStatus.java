/*
 * Purchase limit states NO, THIS and ALREADY, each with a code identical to its constant name,
 * returned by getCode.
 */
package jp.lorbeza.app.constant;

/**
 * 制限ステータス
 */
public enum LimitStatus {
    /**
     * 制限なし
     */
    NO("NO"),

    /**
     * 今回注文分のみ制限
     */
    THIS("THIS"),

    /**
     * すでに制限済み
     */
    ALREADY("ALREADY");

    private final String code;

    LimitStatus(String code) {
        this.code = code;
    }

    /**
     * 制限ステータスコードを取得
     *
     * @return 制限ステータスコード
     */
    public final String getCode() {
        return code;
    }
}
