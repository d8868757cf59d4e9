/*
 * Models a nested response made of a status and three placements, each holding products, a
 * rendering and beacon strings. The constructors accept nulls everywhere; every required-field
 * check lives in companion factories, which throw IllegalArgumentException on the first null or
 * blank value and otherwise pass each argument through unchanged. Placements and products carry
 * two mutable executed flags, while all other fields are read-only. The outer companion holds two
 * standalone helpers: one turns a JSON string into ParsedRenderingAttributes, and one adds the
 * https scheme to protocol-relative image paths.
 */
package jp.lorbeza.usecase.data

import com.google.gson.Gson

/**
 * Both fields are nullable and there is no factory at this level, so an instance with neither
 * status nor placements can be built directly.
 */
data class CriteoHomeData(
    val status: String?,
    val placements: Placement?)
{
    /**
     * CriteoHomeDataのクラスメンバーであるplacementについて定義
     */
    data class Placement(
        val introPickupItem: PickUpItem?,
        val recommendedCampaign: RecommendedCampaign?,
        val squareBanner: TopSquareBanner?
    )

    /**
     * Placementクラスのメンバーであるproductsの中のrenderingAttributesについて定義する
     */
    data class RenderingAttributes(
        val appwebview_url: String?)
    {
        /**
         * Only the factory rejects a blank URL; calling the constructor directly still allows null
         * or blank.
         */
        companion object
        {
            fun createRenderingAttributes(
                appwebview_url: String?
            ): RenderingAttributes {
                // isNullOrBlank also rejects whitespace-only text, so " " throws while "a" passes;
                // the field keeps its nullable type after the check.
                if (appwebview_url.isNullOrBlank())
                {
                    throw IllegalArgumentException("appwebview_urlはnullまたは空文字列ではいけません")
                }
                return RenderingAttributes(
                    appwebview_url
                )
            }
        }
    }

    /**
     * renderingAttributesの中身を取り出すためのデータクラスとしてParsedRenderingAttributesを定義する
     */
    data class ParsedRenderingAttributes(
        val appwebview_url: String?,
        val bdg: String?,
        val brand: String?,
        val deeplink_url_android: String?,
        val deeplink_url_ios: String?,
        val issellersku: String?,
        val mapViolation: String?,
        val numberOfReviews: String?,
        val sellerId: String?,
        val sellername: String?,
        val shippingCost: String?,
        val star: String?,
        val taxonomy_text: String?
    )

    /**
     * renderingAttributesObject builds a new Gson on each call; keys missing from the JSON leave
     * the matching field null, keys not declared in ParsedRenderingAttributes are ignored, a null
     * input yields null, and malformed JSON throws from Gson.
     */
    companion object
    {
        // setUrlProtocolは、"//"から始まるURLの先頭に"https:"を付けてhttps://から始まるように整える
        fun setUrlProtocol (imagePath:String?): String? = if (imagePath != null && imagePath.startsWith("//"))
        {
            "https:$imagePath"
        }
        else
        {
            imagePath
        }
        // renderingAttributesObjectメソッドは、JSON文字列からrenderingAttributesの中身を取り出す
        fun renderingAttributesObject (productsRenderingAttributesUrls:String?) =
            Gson().fromJson(productsRenderingAttributesUrls,ParsedRenderingAttributes::class.java)
    }


    /**
     * Has the same fields as RecommendedCampaign and TopSquareBanner, but they are separate types.
     * Because the executed flags are var and belong to the data class constructor, changing one
     * after construction changes equals and hashCode, so an instance kept in a hash-based set or
     * map key can no longer be found.
     */
    data class PickUpItem(
        val format: String?,
        val products: List<Product>?,
        val rendering: Rendering?,
        val onLoadBeacon: String?,
        val onViewBeacon: String?,
        val onClickBeacon: String?,
        var onViewBeaconExecuted: Boolean = false,
        var onClickBeaconExecuted: Boolean = false
    ){
        /**
         * empty() fills the six nullable fields with null and lets both flags default to false, so
         * it yields an instance that createBanner would reject.
         */
        companion object {
            /**
             * 必須項目を検証してPickUpItemを生成する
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
                ) : PickUpItem {
                // Checks run in order format, onLoadBeacon, onViewBeacon, onClickBeacon, and the
                // first failure decides the message; products and rendering are never checked and
                // may be null or an empty list.
                if (format.isNullOrBlank())
                {
                    throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")
                }
                if (onLoadBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                }
                if (onViewBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                }
                if (onClickBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")
                }
                // The executed flags are copied from the arguments rather than reset, so a caller
                // can rebuild an item that is already marked as executed.
                return PickUpItem(
                    format, products, rendering, onLoadBeacon,
                    onViewBeacon, onClickBeacon,onViewBeaconExecuted,onClickBeaconExecuted
                )
            }
            /**
             * 初期化したときのための、PickUpItemデータクラスのメンバーを全てnullにするメソッド
             */
            fun empty(): PickUpItem = PickUpItem(null, null, null, null,
                                                    null, null)
        }
    }

    /**
     * Same field layout and mutability as PickUpItem; the separate type keeps each placement slot
     * statically distinct in Placement.
     */
    data class RecommendedCampaign(
        val format: String?,
        val products: List<Product>?,
        val rendering: Rendering?,
        val onLoadBeacon: String?,
        val onViewBeacon: String?,
        val onClickBeacon: String?,
        var onViewBeaconExecuted: Boolean = false,
        var onClickBeaconExecuted: Boolean = false

    ) {
        /**
         * Uses the same four checks in the same order as PickUpItem.createBanner, and its empty()
         * likewise leaves both flags false.
         */
        companion object {
            /**
             * 必須項目を検証してRecommendedCampaignを生成する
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
                ) : RecommendedCampaign {
                if (format.isNullOrBlank())
                {
                    throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")
                }
                if (onLoadBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                }
                if (onViewBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                }
                if (onClickBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")
                }
                return RecommendedCampaign(
                    format, products, rendering, onLoadBeacon,
                    onViewBeacon, onClickBeacon,onViewBeaconExecuted,onClickBeaconExecuted
                )
            }

            /**
             * 初期化したときのための、RecommendedCampaignデータクラスのメンバーを全てnullにするメソッド
             */
            fun empty(): RecommendedCampaign = RecommendedCampaign(null, null, null,
                                                                    null,null,null)
        }
    }

    /**
     * Unlike the other two placement types, this companion offers no empty() factory, so a blank
     * placeholder must come from the constructor.
     */
    data class TopSquareBanner(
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
             * 必須項目を検証してTopSquareBannerを生成する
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
            ): TopSquareBanner {
                // Same validation order as the other placements; products and rendering are again
                // left unchecked.
                if (format.isNullOrBlank())
                {
                    throw IllegalArgumentException("formatはnullまたは空文字列ではいけません")
                }
                if (onLoadBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                }
                if (onViewBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                }
                if (onClickBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")
                }
                return TopSquareBanner(
                    format, products, rendering, onLoadBeacon,
                    onViewBeacon, onClickBeacon,onViewBeaconExecuted,onClickBeaconExecuted
                )
            }
        }
    }


    /**
     * Each product carries its own beacon set alongside the placement's beacons, and has the same
     * mutable executed flags with the same effect on equality.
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

        /**
         * The factory requires seven strings; onBasketChangeBeacon and onWishlistBeacon may stay
         * null.
         */
        companion object {
            fun createProduct(
                productId: String?,
                productName : String?,
                image : String?,
                price : String?,
                renderingAttributes: RenderingAttributes?,
                onLoadBeacon: String?,
                onViewBeacon: String?,
                onClickBeacon: String?,
                onBasketChangeBeacon: String?,
                onWishlistBeacon: String?,
                onViewBeaconExecuted: Boolean,
                onClickBeaconExecuted: Boolean
            ): Product {
                // Checks run from productId to onClickBeacon in parameter order. Price is only
                // checked for blankness and is never parsed, so "abc" passes while "" throws.
                if (productId.isNullOrBlank())
                {
                    throw IllegalArgumentException("productIdはnullまたは空文字列ではいけません")
                }
                if (productName.isNullOrBlank())
                {
                    throw IllegalArgumentException("productNameはnullまたは空文字列ではいけません")
                }
                // Image is only checked for presence; a "//" path passes here and is left as is,
                // since this factory never calls setUrlProtocol.
                if (image.isNullOrBlank())
                {
                    throw IllegalArgumentException("imageはnullまたは空文字列ではいけません")
                }
                if (price.isNullOrBlank())
                {
                    throw IllegalArgumentException("priceはnullまたは空文字列ではいけません")
                }
                if (onLoadBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onLoadBeaconはnullまたは空文字列ではいけません")
                }
                if (onViewBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onViewBeaconはnullまたは空文字列ではいけません")
                }
                if (onClickBeacon.isNullOrBlank())
                {
                    throw IllegalArgumentException("onClickBeaconはnullまたは空文字列ではいけません")
                }
                // renderingAttributes is passed through unchecked and may be null, even though
                // RenderingAttributes has its own validating factory.
                return Product(productId,productName, image, price, renderingAttributes,
                                onLoadBeacon, onViewBeacon, onClickBeacon, onBasketChangeBeacon,
                                onWishlistBeacon,onViewBeaconExecuted,onClickBeaconExecuted)
            }
        }
    }


    /**
     * Both fields are nullable in the constructor; only createRendering enforces them.
     */
    data class Rendering(
        val mobileBackgroundImage: String?,
        val optionalFooterRedirectUrlApp: String?
    ) {

        companion object {
            fun createRendering(
                mobileBackgroundImage: String?,
                optionalFooterRedirectUrlApp: String?
            ): Rendering {
                // Both values are required here, so a blank optionalFooterRedirectUrlApp throws
                // just like a blank background image.
                if (mobileBackgroundImage.isNullOrBlank())
                {
                    throw IllegalArgumentException("mobileBackgroundImageはnullまたは空文字列ではいけません")
                }
                if (optionalFooterRedirectUrlApp.isNullOrBlank())
                {
                    throw IllegalArgumentException("optionalFooterRedirectUrlAppはnullまたは空文字列ではいけません")
                }
                return Rendering(mobileBackgroundImage, optionalFooterRedirectUrlApp)
            }
        }
    }
}
