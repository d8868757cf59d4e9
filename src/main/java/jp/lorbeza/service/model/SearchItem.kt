/*
 * Holds one item-search result as a tree of data classes: SearchItem carries the hit count, the
 * item list and the filter lists for shops, categories, deal types, tag groups and focus tags.
 * Every class here implements Serializable, so the whole tree can be serialized as one object. Any
 * field type added later must also be serializable, or Java serialization throws
 * NotSerializableException at runtime. Most fields are vals, but ItemInfo and Tag have vars that
 * callers can update in place.
 */
package jp.lorbeza.service.model

import java.io.Serializable

/**
 * itemInfo is never null, while most filter lists are nullable, so callers must handle a missing
 * list separately from an empty one.
 */
data class SearchItem(
		val itemCount: Int,
		val categName: String?,
		val itemInfo: List<ItemInfo>,
		val shopInfo: ArrayList<ShopInfo>?,
		val categoryInfo: ArrayList<CategoryInfo>?,
		val dealTypeInfo: ArrayList<DealTypeInfo>?,
		val tagInfo: ArrayList<TagInfo>?,
		val categories: ArrayList<Categories>?,
		val defaultPrefectureId: Long,
		val additional_messages: List<String>?,
		val acc_filtered: Boolean?,
		val focusInfo: ArrayList<FocusInfo>,
		val campaignStatus: Boolean
) : Serializable {

    data class ShopInfo(
            val exhibiterId : Long,
            val shopName : String,
            val itemNum : Int
    ): Serializable

    data class CategoryInfo(
            val categId : Int,
            val categName : String,
            val itemNum : Int,
            val subCategoryFlg : Boolean
    ): Serializable

    data class DealTypeInfo(
            val dealType : String,
            val dealTypeName : String,
            val itemNum : Int
    ): Serializable

    /**
     * Tags nest in three levels: TagInfo, then TagSub, then Tag.
     */
    data class TagInfo(
            val tagGroupId : Int,
            val tagGroupName  : String,
            val showType : Int,
            val tagSubList : ArrayList<TagSub>
    ): Serializable

    /**
     * Each level may be null independently, so a path can lack its top or parent entry.
     */
    data class Categories(
            val topCategInfo: TopCategInfo?,
            val parentCategInfo: ParentCategInfo?,
            val targetCategInfo: TargetCategInfo?
    ): Serializable

    data class TopCategInfo(
            val categId: Int,
            val categName: String
    ): Serializable

    data class ParentCategInfo(
            val categId: Int,
            val categName: String
    ): Serializable

    data class TargetCategInfo(
            val categId: Int,
            val categName: String
    ): Serializable

    /**
     * Here tagGroupId is a String, while TagInfo.tagGroupId is an Int, so matching the two needs a
     * conversion.
     */
    data class FocusInfo(
            val focusType: String,
            val tagGroupId: String,
            val tagGroupName: String,
            val focusTagInfo: ArrayList<FocusTagInfo>
    ): Serializable

    data class FocusTagInfo(
            val tagId: Int,
            val tagName: String
    ): Serializable

    data class TagSub(
            val tagSubGroupId : Int?,
            val tagSubGroupName : String?,
            val tagList : ArrayList<Tag>?
    ): Serializable

    /**
     * itemCount and isChecked are vars, and data-class equals and hashCode include them. Changing
     * them on a Tag already stored in a HashSet or HashMap key makes it unfindable.
     */
    data class Tag(
            val tagId: Int?,
            val tagName: String?,
            var itemCount: Int?,
            var isChecked: Boolean = false
    ): Serializable

    data class ImageUrls(
            val l : String?,
            val m : String?
    ): Serializable

    /**
     * The pppd type is fully qualified because this nested ItemInfo shadows the top-level
     * jp.lorbeza.service.model.ItemInfo inside SearchItem.
     */
    data class ItemInfo(
            val seqExhibitId: Long,
            val imageUrls: ImageUrls?,
            val name: String,
            val shopName: String,
            val price: Long,
            val itemStatusInfo: List<String>?,
            val timesaleInfo : TimesaleInfo?,
            var watchFlg: Boolean,
            var dualPriceInfo: DualPriceInfo?,
            val review: Review?,
            val issuePoint: Long,
            val pointRate: String,
            val bestsellerFlg: Boolean?,
            val janCode: String?,
            val deliveryLeadtimeMessage: String?,
            var premiumCertMessage: String?,
            var thankyouShopMessage: String?,
            var pontaBenefitMessage: String?,
            val pppd: jp.lorbeza.service.model.ItemInfo.PPPD?,
            val shipFee: Long?,
            val fast_delivery_days: String?,
            val totalPoint: Long?,
            val totalPointRate: String?,
            val totalBundle: Long?,
            val totalBundleRate: String?,
            val mallPoint: Long?,
            val mallPointRate: String?,
            val furusatoInfo: FurusatoInfo?,
            val egiftFlg: Boolean,
            val couponInfo: CouponInfo?
    ): Serializable {
        /**
         * All three fields are nullable, so a present DualPriceInfo does not guarantee a price to
         * show.
         */
        data class DualPriceInfo(
                val dualPriceLabel: String?,
                val dualPrice: Long?,
                val dualPriceOffRate: String?
        ): Serializable
    }

    /**
     * Only tsOffRate is nullable; announceFlg, timesaleStatus and usualPrice are always set.
     */
    data class TimesaleInfo(
            val announceFlg: Boolean,
            val timesaleStatus: String,
            val usualPrice: Long,
            val tsOffRate: String?
    ): Serializable

    data class Review(
            val rvavg: String,
            val rvnum: Int
    ): Serializable

    data class FurusatoInfo(
            val furusatoPrefectureName :String,
            val furusatoCityName: String
    ): Serializable {
    }

    data class CouponInfo(
            val couponLabel : String?
    ): Serializable
}
