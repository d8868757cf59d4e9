package tv.every.check.sdk.data.resource.entity

import java.io.Serializable

/**
 * 出品された商品を表す
 *
 * @property lotNumber ロット番号
 * @property imageUrl 商品画像URL
 * @property name 商品名
 * @property price 価格
 * @property shopName ショップ名
 * @property sale セール情報
 */
public data class CheckProduct(
    val lotNumber: Long,
    val imageUrl: String,
    val name: String,
    val price: Int,
    val shopName: String,
    val sale: Sale?
) : Serializable {

    /**
     * セール情報を表す
     *
     * @property originalPrice 定価
     * @property message セールメッセージ
     */
    public data class Sale(
        val originalPrice: Int,
        val message: String
    ) : Serializable
}
