/*
 * Wraps a native custom template ad together with the text and image values read from it. create
 * looks up each value by its asset key and leaves null wherever the ad has no such asset.
 * isNotEmpty then decides whether enough of those values were found to use the headline.
 */
package jp.lorbeza.app.model.wowad

import com.google.android.gms.ads.formats.NativeCustomTemplateAd

data class WowAdSearchHeadline(val ad: NativeCustomTemplateAd?,
                               val title : String?,
                               val shopName : String?,
                               val wasURL : String?,
                               val imageUrl : String?) {


    companion object{
        fun create(ad:NativeCustomTemplateAd) :WowAdSearchHeadline{
            val title = ad.getText(TITLE)?.toString();
            val shopName = ad.getText(SHOP_NAME)?.toString();
            val wasURL = ad.getText(WAS_URL)?.toString();
            val imgUrl = ad.getImage(IMG)?.uri?.toString();
            return WowAdSearchHeadline(ad,title,shopName,wasURL,imgUrl);
        }
        const val TITLE = "Title"
        const val SHOP_NAME = "ShopName";
        const val WAS_URL = "WasURL";
        const val IMG = "img";
    }
    /**
     * wasURL is not checked here, so a headline missing only that value still counts as not empty.
     */
    fun isNotEmpty() : Boolean{
        return !title.isNullOrEmpty() &&
               !shopName.isNullOrEmpty() &&
               !imageUrl.isNullOrEmpty()
    }
}
