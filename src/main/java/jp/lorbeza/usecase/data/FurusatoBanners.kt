/*
 * Nullable banner list; each banner requires image URL, link URL and title text.
 */
package jp.lorbeza.usecase.data

data class FurusatoBanners(
    val banners: List<FurusatoBanner>?,
) {

    data class FurusatoBanner(
        val imageUrl: String,
        val linkUrl: String,
        val titleText: String,
    )
}
