package tv.every.check.sdk.data.resource.entity

import java.io.Serializable

/**
 * SNSシェアパラメータを表す
 *
 * @param text シェアするテキスト
 * @param url シェアするURL
 */
public data class CheckShare(
    public val text: String,
    public val url: String
) : Serializable
