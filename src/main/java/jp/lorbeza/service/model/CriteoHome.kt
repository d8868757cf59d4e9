package jp.lorbeza.service.model

import A4.b_2
import A4.c_2

/**
 * Every property is nullable, so a missing or null value becomes null instead of failing
 * construction. Callers must null-check status and placements before use.
 */
data class CriteoHome(
  val status: String?,
  val placements: List<Placement>?
) {

  /**
   * The strings given to c_2 contain hyphens, which no Kotlin property name can hold. They must
   * stay exactly as written even if the properties are renamed.
   */
  data class Placement(
    @b_2(StringToBannerListTypeAdapter::class)
    @c_2("viewHomeApiAa-middleflgship")
    val viewHomeApiAaMiddleflgship: List<Banner>?,
    @b_2(StringToBannerListTypeAdapter::class)
    @c_2("viewHomeApiAa-topRectangleBanner")
    val viewHomeApiAaTopRectangleBanner: List<Banner>?,
    @b_2(StringToBannerListTypeAdapter::class)
    @c_2("viewHomeApiAa-topSquareBanner")
    val viewHomeApiAaTopSquareBanner: List<Banner>?,
  ) {
    /**
     * Banner keeps its own beacon strings, separate from the beacons on each Product in products.
     */
    data class Banner(
      val format: String?,
      val products: List<Product>?,
      val productsOrder: List<ProductsOrder>?,
      @b_2(StringToRenderingTypeAdapter::class)
      val rendering: Rendering?,

      @c_2("OnLoadBeacon")
      val onLoadBeacon: String?,
      @c_2("OnViewBeacon")
      val onViewBeacon: String?,
      @c_2("OnClickBeacon")
      val onClickBeacon: String?,
      @c_2("OnFileClickBeacon")
      val onFileClickBeacon: String?,
      @c_2("OnBundleBasketChangeBeacon")
      val onBundleBasketChangeBeacon: String?,
    )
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
     * Unlike Banner.products, products here holds plain strings, not Product objects.
     */
    data class ProductsOrder(
      val products: List<String>?,
      @c_2("isMandatory")
      val isMandatory: Boolean?
    )

    /**
     * The c_2 strings are capitalized, unlike the property names. Keep them exact when renaming
     * properties.
     */
    data class Product(
      @c_2("ProductId")
      val productId: String?,
      @c_2("ProductName")
      val productName: String?,
      @c_2("ProductPage")
      val productPage: String?,
      @c_2("Image")
      val image: String?,
      @c_2("Rating")
      val rating: String?,
      @c_2("Price")
      val price: String?,
      @c_2("ComparePrice")
      val comparePrice: String?,
      @c_2("Shipping")
      val shipping: String?,
      @c_2("PromoText")
      val promoText: String?,
      @c_2("ParentSKU")
      val parentSKU: String?,
      @c_2("ClientAdvertiserId")
      val clientAdvertiserId: String?,
      @c_2("AdvertiserId")
      val advertiserId: String?,
      @c_2("RenderingAttributes")
      val renderingAttributes: String?,
      @c_2("OnLoadBeacon")
      val onLoadBeacon: String?,
      @c_2("OnViewBeacon")
      val onViewBeacon: String?,
      @c_2("OnClickBeacon")
      val onClickBeacon: String?,
      @c_2("OnBasketChangeBeacon")
      val onBasketChangeBeacon: String?,
      @c_2("OnWishlistBeacon")
      val onWishlistBeacon: String?,
    )
  }
}
