package jp.lorbeza.service.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 検索結果Criteoデータモデル
 *
 * @property status ステータス
 * @property placements プレースメント一覧
 */
data class CriteoSearchResult(
        val status: String?,
        val placements: List<Placement>?
) {

    /**
     * プレースメント情報
     *
     * @property viewSearchResultApiAaTopflgship バナー情報一覧
     * @property viewSearchResultApiAaTopspingrid 広告情報一覧
     * @property viewSearchResultApiAaTopspingrid2 広告情報一覧
     */
    data class Placement(
            @SerializedName("viewSearchResultApiAa-topflgship")
            val viewSearchResultApiAaTopflgship: List<Banner>?,
            @JsonAdapter(StringToUpperListTypeAdapter::class)
            @SerializedName("viewSearchResultApiAa-topspingrid")
            val viewSearchResultApiAaTopspingrid: List<Upper>?,
            @JsonAdapter(StringToUpperListTypeAdapter::class)
            @SerializedName("viewSearchResultApiAa-topspingrid2")
            val viewSearchResultApiAaTopspingrid2: List<Upper>?
    ) {
        /**
         * バナー情報
         *
         * @property format フォーマット
         * @property products プロダクト情報一覧
         * @property productsOrder 表示プロダクト一覧
         * @property rendering レンダリング設定
         * @property onLoadBeacon ロード時のビーコン
         * @property onViewBeacon 表示時のビーコン
         * @property onClickBeacon クリック時のビーコン
         * @property onFileClickBeacon ファイルクリック時のビーコン
         * @property onBundleBasketChangeBeacon バスケット変更時のビーコン
         */
        data class Banner(
                val format: String?,
                val products: List<Product>?,
                val productsOrder: List<ProductsOrder>?,
                @JsonAdapter(StringToObjectTypeAdapter::class)
                val rendering: Rendering?,
                @SerializedName("OnLoadBeacon")
                val onLoadBeacon: String?,
                @SerializedName("OnViewBeacon")
                val onViewBeacon: String?,
                @SerializedName("OnClickBeacon")
                val onClickBeacon: String?,
                @SerializedName("OnFileClickBeacon")
                val onFileClickBeacon: String?,
                @SerializedName("OnBundleBasketChangeBeacon")
                val onBundleBasketChangeBeacon: String?
        )

        /**
         * 広告情報
         *
         * @property format フォーマット
         * @property products プロダクト情報一覧
         * @property rendering レンダリング設定
         * @property onLoadBeacon ロード時のビーコン
         * @property onViewBeacon 表示時のビーコン
         * @property onClickBeacon クリック時のビーコン
         */
        data class Upper(
                val format: String?,
                val products: List<Product>?,
                @JsonAdapter(StringToObjectTypeAdapter::class)
                val rendering: Rendering?,
                @SerializedName("OnLoadBeacon")
                val onLoadBeacon: String?,
                @SerializedName("OnViewBeacon")
                val onViewBeacon: String?,
                @SerializedName("OnClickBeacon")
                val onClickBeacon: String?
        )

        /**
         * 表示プロダクト情報
         *
         * @property products プロダクト情報一覧
         * @property isMandatory 必須かどうか
         */
        data class ProductsOrder(
                val products: List<String>?,
                @SerializedName("isMandatory")
                val isMandatory: Boolean?
        )

        /**
         * プロダクト情報
         *
         * @property productId プロダクト商品ID
         * @property productName プロダクト名
         * @property productPage プロダクトリンク
         * @property image プロダクト画像
         * @property rating プロダクト評価
         * @property price プロダクト価格
         * @property comparePrice プロダクト比較価格
         * @property shipping 送料
         * @property promoText プロモーションテキスト
         * @property parentSKU 親SKU
         * @property clientAdvertiserId クライアント広告主ID
         * @property advertiserId 広告主ID
         * @property renderingAttributes レンダリング属性
         * @property onLoadBeacon ロード時のビーコン
         * @property onViewBeacon 表示時のビーコン
         * @property onClickBeacon クリック時のビーコン
         * @property onBasketChangeBeacon バスケット変更時のビーコン
         * @property onWishlistBeacon ウィッシュリスト時のビーコン
         */
        data class Product(
                @SerializedName("ProductId")
                val productId: String?,
                @SerializedName("ProductName")
                val productName: String?,
                @SerializedName("ProductPage")
                val productPage: String?,
                @SerializedName("Image")
                val image: String?,
                @SerializedName("Rating")
                val rating: String?,
                @SerializedName("Price")
                val price: String?,
                @SerializedName("ComparePrice")
                val comparePrice: String?,
                @SerializedName("Shipping")
                val shipping: String?,
                @SerializedName("PromoText")
                val promoText: String?,
                @SerializedName("ParentSKU")
                val parentSKU: String?,
                @SerializedName("ClientAdvertiserId")
                val clientAdvertiserId: String?,
                @SerializedName("AdvertiserId")
                val advertiserId: String?,
                @SerializedName("RenderingAttributes")
                val renderingAttributes: String?,
                @SerializedName("OnLoadBeacon")
                val onLoadBeacon: String?,
                @SerializedName("OnViewBeacon")
                val onViewBeacon: String?,
                @SerializedName("OnClickBeacon")
                val onClickBeacon: String?,
                @SerializedName("OnBasketChangeBeacon")
                val onBasketChangeBeacon: String?,
                @SerializedName("OnWishlistBeacon")
                val onWishlistBeacon: String?
        )

        /**
         * 表示設定情報
         *
         * @property desktopBackgroundImage バナー背景画像　(DESKTOP)
         * @property desktopBackgroundImageAltText 画像の代わり文字　(DESKTOP)
         * @property mobileBackgroundImage バナー背景画像　(MOBILE)
         * @property mobileBackgroundImageAltText 画像の代わり文字　(MOBILE)
         * @property borderColor ボーダーカラー
         * @property imageClickable 画像クリック可能
         * @property optionalFooterType フッターの種類
         * @property optionalFooterRedirectTarget フッターのターゲット
         * @property optionalFooterRedirectUrl フッターのURＬ
         * @property optionalFooterRedirectUrlApp フッターのURＬ　(アプリ)
         * @property optionalFooterMediaFile フッターの画像
         */
        data class Rendering(
                val desktopBackgroundImage: String?,
                val desktopBackgroundImageAltText: String?,
                val mobileBackgroundImage: String?,
                val mobileBackgroundImageAltText: String?,
                val borderColor: String?,
                val imageClickable: String?,
                val optionalFooterType: String?,
                val optionalFooterRedirectTarget: String?,
                val optionalFooterRedirectUrl: String?,
                val optionalFooterRedirectUrlApp: String?,
                val optionalFooterMediaFile: String?
        )
    }
}
