/*
 * Describes the shape of a JSON home-page ad response that Gson binds into. A CriteoHome holds a
 * status and a list of placements. Each Placement carries three banner lists, and each Banner
 * holds products, ordering groups, a rendering block and beacon strings. Every property is
 * nullable, so a key missing from the JSON leaves null instead of failing the parse.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The top-level type the response body is parsed into; placements may be null or empty, so callers
 * must check before indexing.
 */
data class CriteoHome(
  val status: String?,
  val placements: List<Placement>?
) {

  /**
   * The three JSON keys contain hyphens, so SerializedName maps them to legal Kotlin names, and
   * each list is read through StringToBannerListTypeAdapter instead of Gson's default list
   * handling.
   */
  data class Placement(
    @JsonAdapter(StringToBannerListTypeAdapter::class)
    @SerializedName("viewHomeApiAa-middleflgship")
    val viewHomeApiAaMiddleflgship: List<Banner>?,
    @JsonAdapter(StringToBannerListTypeAdapter::class)
    @SerializedName("viewHomeApiAa-topRectangleBanner")
    val viewHomeApiAaTopRectangleBanner: List<Banner>?,
    @JsonAdapter(StringToBannerListTypeAdapter::class)
    @SerializedName("viewHomeApiAa-topSquareBanner")
    val viewHomeApiAaTopSquareBanner: List<Banner>?,
  ) {
    /**
     * The beacon keys begin with a capital letter in the JSON, hence the SerializedName on each
     * one; rendering is read through its own adapter.
     */
    data class Banner(
      val format: String?,
      val products: List<Product>?,
      val productsOrder: List<ProductsOrder>?,
      @JsonAdapter(StringToRenderingTypeAdapter::class)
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
      val onBundleBasketChangeBeacon: String?,
    )
    /**
     * Every field stays a raw string, including imageClickable; nothing is parsed or checked here.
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
    /**
     * products holds plain strings, not Product objects, and isMandatory is null when the key is
     * absent.
     */
    data class ProductsOrder(
      val products: List<String>?,
      @SerializedName("isMandatory")
      val isMandatory: Boolean?
    )

    /**
     * Rating, Price and ComparePrice are kept as text, so any arithmetic on them needs parsing
     * first.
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
      val onWishlistBeacon: String?,
    )
  }
}
