/*
 * Paid option kinds, each tied to a choice tag from getTag; for all four, the tag is the constant
 * name in lowercase.
 */
package jp.lorbeza.app.constant;

public enum PaidOptionTag {

    /**
     * ラッピング
     */
    WRAPPINGS("wrappings"),

    /**
     * カードメッセージ
     */
    MESSAGE("message"),

    /**
     * のし
     */
    NOSHI("noshi"),

    /**
     * 実費着払い
     */
    CHARGES("charges"),
    ;

    private final String tag;

    PaidOptionTag(String tag) {
        this.tag = tag;
    }

    /**
     * 有料オプションの選択肢タグを取得
     *
     * @return 有料オプションの選択肢タグ
     */
    public final String getTag() {
        return tag;
    }
}
