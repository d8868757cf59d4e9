/*
 * Lists the target environments; internal code derives one from a QA flag, which never yields DEV.
 */
package tv.every.check.sdk.data.resource.entity

public enum class AccessPointType {
    /**
     * 開発環境
     */
    DEV,

    /**
     * 検証環境
     */
    QA,

    /**
     * 本番環境
     */
    PRO;

    internal companion object {
        fun of(isQa: Boolean): AccessPointType = if (isQa) QA else PRO
    }
}
