/*
 * Models a search result response whose placements slot holds up to three ad units: a Banner with
 * products, a ScrollPr whose products are grouped in ProductList rows, and a ScrollPr2 with no
 * products. Each unit type, Product, Rendering and RenderingAttributes has a companion factory
 * that throws IllegalArgumentException when a required string is null or blank. The plain
 * constructors check nothing, so only instances built through the factories carry that guarantee.
 * Banner and Product hold mutable flags recording whether their view and click beacons have fired.
 * The outer companion parses a JSON string into ParsedRenderingAttributes with Gson and prefixes
 * protocol-relative URLs with https.
 */
package jp.lorbeza.usecase.data

import com.google.gson.Gson

/**
 * 検索結果のデータ構造定義
 */
data class CriteoSearchResultData(
    val status: String?,
    val placements: Placement?
) {

    /**
     * Each placement may be null on its own; nothing here requires at least one of the three to be
     * present.
     */
    data class Placement (
        val viewSearchResultApiAaTopflgship: Banner?,
        val viewSearchResultApiAaTopspingrid: ScrollPr?,
        val viewSearchResultApiAaTopspingrid2: ScrollPr2?
    )

    /**
     * renderingAttributesをパースした結果のデータ構造
     */
    data class ParsedRenderingAttributes(
        val appwebview_url: String?,
        val bdg: String?,
        val brand: String?,
        val deeplink_url_android: String?,
        val deeplink_url_ios: String?,
        val issellersku: String?, // 店舗商品のフラグ
        val mapViolation: String?, // MAP価格フラグ
        val numberOfReviews: String?, // レビュー件数
        val sellerId: String?,
        val sellername: String?,
        val shippingCost: String?,
        val star: String?, // レビュー値
        val taxonomy_text: String?
    )

    /**
     * Productのレンダリング属性
     */
    data class RenderingAttributes(
        val appwebview_url: String?
    ) {
        companion object {
            /**
             * Accepts only a non-null, non-blank string; whitespace-only input such as three
             * spaces counts as blank and is rejected the same way as null.
             */
            fun createRenderingAttributes(appwebview_url: String?): RenderingAttributes {
                appwebview_url?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("appwebview_urlはnullまたは空文字列ではいけません")
                    }
                    // Returning from inside let exits the function, so the elvis throw is reached
                    // only when the argument was null.
                    return RenderingAttributes(it)
                } ?: throw IllegalArgumentException("appwebview_urlはnullまたは空文字列ではいけません")
            }
        }
    }

    /**
     * viewSearchResultApiAaTopflgship
     */
    data class Banner(
        val format: String?,
        val products: List<Product>?,
        val rendering: Rendering?,
        val onLoadBeacon: String?,
        val onViewBeacon: String?,
        val onClickBeacon: String?,
        var onViewBeaconExecuted: Boolean = false,
        var onClickBeaconExecuted: Boolean = false
    ) {
        companion object {
            /**
             * Validates format and then the three beacon strings in that order, so the first
             * failing one is the only one named in the exception message. products and rendering
             * are passed through unchecked and may be null. The two executed flags are copied as
             * given, so a caller can rebuild a Banner with its beacon state intact.
             */
            fun createBanner(
                format: String?,
                products: List<Product>?,
                rendering: Rendering?,
                onLoadBeacon: String?,
                onViewBeacon: String?,
                onClickBeacon: String?,
                onViewBeaconExecuted: Boolean,
                onClickBeaconExecuted: Boolean
            ): Banner {
                // For a non-blank value let yields Unit, which is non-null, so the elvis branch
                // fires only for null; a blank value throws inside the block.
                format ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")

                // Any missing or blank beacon stops creation here, before any Banner exists.
                onLoadBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                onViewBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                onClickBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")

                // onViewBeaconExecuted and onClickBeaconExecuted are var constructor properties,
                // so they take part in equals and hashCode. Flipping one after the Banner is
                // placed in a hash set or used as a map key changes its hash.
                return Banner(
                    format,
                    products,
                    rendering,
                    onLoadBeacon,
                    onViewBeacon,
                    onClickBeacon,
                    onViewBeaconExecuted,
                    onClickBeaconExecuted
                )
            }
        }
    }

    /**
     * viewSearchResultApiAaTopspingrid
     */
    data class ScrollPr(
        val format: String?,
        val productAll: List<ProductList>?,
        val rendering: Rendering?,
        val onLoadBeacon: String?,
        val onViewBeacon: String?
    ) {
        companion object {
            /**
             * Requires format, onLoadBeacon and onViewBeacon; productAll and rendering may be null
             * or empty. ScrollPr has no click beacon field, so there is no click beacon to check
             * here.
             */
            fun createScrollPr(
                format: String?,
                productAll: List<ProductList>?,
                rendering: Rendering?,
                onLoadBeacon: String?,
                onViewBeacon: String?
            ): ScrollPr {
                // Same null-or-blank check as in createBanner: null reaches the elvis throw, and a
                // blank value throws inside let.
                format ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")

                onLoadBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                onViewBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                // Rows in productAll are kept as given, and each ProductList may itself hold a
                // null product list.
                return ScrollPr(
                    format,
                    productAll,
                    rendering,
                    onLoadBeacon,
                    onViewBeacon
                )
            }
        }
    }

    /**
     * viewSearchResultApiAaTopspingrid2
     */
    data class ScrollPr2(
        val format: String?,
        val rendering: Rendering?,
        val onLoadBeacon: String?,
        val onViewBeacon: String?
    ) {
        companion object {
            /**
             * Checks the same three strings as createScrollPr; this unit carries no products at
             * all.
             */
            fun createScrollPr2(
                format: String?,
                rendering: Rendering?,
                onLoadBeacon: String?,
                onViewBeacon: String?
            ): ScrollPr2 {
                format ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")

                onLoadBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                onViewBeacon?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                // rendering is not validated here, so a ScrollPr2 can be built without one.
                return ScrollPr2(
                    format,
                    rendering,
                    onLoadBeacon,
                    onViewBeacon
                )
            }
        }
    }

    /**
     * ScrollPrのproductAllの要素
     */
    data class ProductList(
        val products: List<Product>?
    )

    /**
     * 商品
     */
    data class Product(
        val productId: String?,
        val productName: String?,
        val image: String?,
        val price: String?,
        val renderingAttributes: RenderingAttributes?,
        val onLoadBeacon: String?,
        val onViewBeacon: String?,
        val onClickBeacon: String?,
        val onBasketChangeBeacon: String?,
        val onWishlistBeacon: String?,
        var onViewBeaconExecuted: Boolean = false,
        var onClickBeaconExecuted: Boolean = false
    ) {
        companion object {
            /**
             * Seven strings are required: productId, productName, image, price and the load, view
             * and click beacons. renderingAttributes, onBasketChangeBeacon and onWishlistBeacon
             * pass through unchecked even when null or blank. price stays a string, so no numeric
             * format is checked.
             */
            fun createProduct(
                productId: String?,
                productName: String?,
                image: String?,
                price: String?,
                renderingAttributes: RenderingAttributes?,
                onLoadBeacon: String?,
                onViewBeacon: String?,
                onClickBeacon: String?,
                onBasketChangeBeacon: String?,
                onWishlistBeacon: String?,
                onViewBeaconExecuted: Boolean,
                onClickBeaconExecuted: Boolean
            ): Product {
                // Checks run top to bottom and stop at the first failure. For example, a null
                // productId together with a blank image reports only productId.
                productId ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("productIdはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("productIdはnullまたは空文字列ではいけません")

                productName ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("productNameはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("productNameはnullまたは空文字列ではいけません")

                image ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("imageはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("imageはnullまたは空文字列ではいけません")

                price ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("priceはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("priceはnullまたは空文字列ではいけません")

                onLoadBeacon ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")

                onViewBeacon ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")

                onClickBeacon ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")

                // As in Banner, the mutable executed flags are part of equality. Two products with
                // the same data but different beacon state are therefore not equal.
                return Product(
                    productId,
                    productName,
                    image,
                    price,
                    renderingAttributes,
                    onLoadBeacon,
                    onViewBeacon,
                    onClickBeacon,
                    onBasketChangeBeacon,
                    onWishlistBeacon,
                    onViewBeaconExecuted,
                    onClickBeaconExecuted
                )
            }
        }
    }

    /**
     * Display settings used by all three unit types.
     */
    data class Rendering(
        val mobileBackgroundImage: String?, // モバイルバナー背景画像
        val borderColor: String?, // 枠線色
        val optionalFooterRedirectUrlApp: String? // フッターのリダイレクト先URL
    ) {
        companion object {
            /**
             * mobileBackgroundImage and optionalFooterRedirectUrlApp must be non-blank;
             * borderColor is passed through unchecked and may be null.
             */
            fun createRendering(
                mobileBackgroundImage: String?,
                borderColor: String?,
                optionalFooterRedirectUrlApp: String?
            ): Rendering {
                mobileBackgroundImage ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("mobileBackgroundImageはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("mobileBackgroundImageはnullまたは空文字列ではいけません")
                optionalFooterRedirectUrlApp ?.let {
                    if (it.isBlank()) {
                        throw IllegalArgumentException("optionalFooterRedirectUrlAppはnullまたは空文字列ではいけません")
                    }
                } ?: throw IllegalArgumentException("optionalFooterRedirectUrlAppはnullまたは空文字列ではいけません")
                return Rendering(
                    mobileBackgroundImage,
                    borderColor,
                    optionalFooterRedirectUrlApp
                )
            }
        }
    }
    /**
     * Helpers that do not depend on any instance.
     */
    companion object {
        // JSON文字列をParsedRenderingAttributesに変換する
        fun renderingAttributesObject(appwebviewUrl: String?): ParsedRenderingAttributes? {
            // The argument is parsed as JSON text, not fetched as a URL. Gson maps keys to fields
            // by their exact names, so keys such as appwebview_url or numberOfReviews must match
            // the property spelling. Absent keys leave the field null, a null argument yields
            // null, and malformed JSON makes Gson throw JsonSyntaxException.
            return Gson().fromJson(appwebviewUrl, ParsedRenderingAttributes::class.java)
        }

        // プロトコル相対URLにhttpsを付与する
        fun setUrlProtocol(url: String?): String? {
            return url?.let {
                if (it.startsWith("//")) "https:$it" else it
            }
        }
    }
}
