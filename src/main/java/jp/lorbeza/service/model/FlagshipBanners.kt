/*
 * Groups flagship shop banners, each pairing a shop with a link and optional item images.
 */
package jp.lorbeza.service.model

data class FlagshipBanners(
    val flagshipList: List<FlagshipBanner>
) {
    data class FlagshipBanner(
        val exhibiterId: Long,
        val shopName: String?,
        val shopImageUrl: String,
        val itemImages: ItemImages?,
        val linkUrl: String
    ) {
        /**
         * Carries one item image in two sizes, with an optional link name.
         */
        data class ItemImages(
            val imageLinkName: String?,
            val imageUrlM: String,
            val imageUrlL: String
        )
    }

    companion object {
        /**
         * Gives a banner set with no entries, for when there are none to show.
         */
        fun empty(): FlagshipBanners = FlagshipBanners(emptyList())
    }
}
