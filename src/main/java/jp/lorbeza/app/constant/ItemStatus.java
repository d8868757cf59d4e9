/*
 * Item statuses whose string from getStatus equals the constant name for all eight entries, so
 * name() and getStatus() yield the same text.
 */
package jp.lorbeza.app.constant;

/**
 * 商品ステータス
 */
public enum ItemStatus {
    /**
     * 販売中(在庫有、在庫無共に全共通)
     */
    S("S"),

    /**
     * 終売
     */
    T("T"),

    /**
     * 削除(見えない)
     */
    D("D"),

    /**
     * リセール
     */
    RT("RT"),

    /**
     * 新品予約待ち
     */
    PS("PS"),

    /**
     * 予約公開前
     */
    PP("PP"),

    /**
     * 制限付き予約公開前
     */
    PA("PA"),

    /**
     * 既売
     */
    KS("KS");

    /**
     * ステータス文字列
     */
    private final String status;

    ItemStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
