/*
 * Holds a titled section with one link and a list of banners, each with a landing URL and master
 * id.
 */
package jp.lorbeza.usecase.data

data class HomeKoto(
    val homeKotoTitle: String,
    val homeKotoLinkTitle: String,
    val homeKotoLinkUrl: String,
    val homeKotoInfo: List<HomeKotoInfo>
) {
    data class HomeKotoInfo(
        val bannerUrl: String,
        val lpUrl: String,
        val masterId: String
    )
}
