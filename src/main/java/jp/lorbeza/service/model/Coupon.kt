package jp.lorbeza.service.model

/**
 * クーポン情報取得ルートデータクラス
 * @property coupons クーポン情報
 * @property couponCount クーポン数
 */
data class Coupon(
    val coupons: List<CouponInfo>?,
    val couponCount: Int
) {
    /**
     * クーポン情報取得データクラス
     * @property couponKey クーポンキー
     * @property couponName クーポン名
     * @property couponContent クーポン値
     * @property useStartDate クーポン使用可能期間開始日
     * @property useExpireDate クーポン使用可能期間満了日
     * @property minimumPrice 最低合計金額（この額以上注文の場合利用可）
     * @property useStatus クーポン利用状況
     * @property campaignApp キャンペーンアプリ情報
     */
    data class CouponInfo(
        val couponKey: String,
        val couponName: String,
        val couponContent: Int,
        val useStartDate: String,
        val useExpireDate: String,
        val minimumPrice: Int,
        val useStatus: String,
        val campaignApp: CampaignApp
    ) {
        /** キャンペーンアプリデータクラス
         * @property campaignAppPageUrl このクーポンに関するキャンペーンアプリ提供ページのURL
         * （キャンペーンアプリ提供対象外クーポンの場合は空）
         * @property campaignAppImgUrl キャンペーンアプリのアイコン画像URL
         * （キャンペーンアプリ提供対象外クーポンの場合は空
         * @property campaignAppMessage キャンペーンアプリからのメッセージ
         * （キャンペーンアプリ提供対象外クーポンの場合は空）
         */
        data class CampaignApp(
            val campaignAppPageUrl: String,
            val campaignAppImgUrl: String,
            val campaignAppMessage: String?
        )
    }
}
