/*
 * Lists the selectable video qualities from automatic up to full high, each with a numeric id from
 * 1 to 5.
 */
package tv.every.check.sdk.data.resource.entity

public enum class CheckVideoQuality(public val id: Int) {
    /**
     * 自動
     */
    AUTOMATIC(id = 1),

    /**
     * 低画質
     */
    LOW(id = 2),

    /**
     * 中画質
     */
    MIDDLE(id = 3),

    /**
     * 高画質
     */
    HIGH(id = 4),

    /**
     * 最高画質
     */
    FULL_HIGH(id = 5);

    public companion object
}
