/*
 * Holds one search response as a tree of serializable data classes: a total count, the item list
 * and facet lists for shops, categories, deal types, tags and focus groups. ItemInfo works out its
 * sale and benefit flags on every read from its status codes, time-sale info and dual-price info,
 * so these flags are never stored. The tag classes keep mutable fields for checked state, counts
 * and expand status, which can be changed in place. A CategoryInfo can also be built from a
 * Category.SubCategory through its companion factory.
 */
package jp.lorbeza.app.model

import java.io.Serializable
import jp.lorbeza.app.util.ItemStatusUtils
import jp.lorbeza.app.view.customview.ExpandableLayout

/**
 * Every nested type implements java.io.Serializable so the whole tree can be serialized as one
 * object, and any field type added later must be serializable as well. Only focusInfo,
 * campaignStatus, itemCount and defaultPrefectureId are non-null.
 */
data class SearchItem(
    val itemCount: Int,
    val categName: String?,
    val itemInfo: List<ItemInfo>?,
    val shopInfo: ArrayList<ShopInfo>?,
    val categoryInfo: ArrayList<CategoryInfo>?,
    val dealTypeInfo: ArrayList<DealTypeInfo>?,
    val tagInfo: ArrayList<TagInfo>?,
    val categories: ArrayList<Categories>?,
    val defaultPrefectureId: Long,
    val additional_messages : List<String>?,
    val acc_filtered : Boolean?,
    val focusInfo: ArrayList<FocusInfo>,
    val campaignStatus: Boolean
) : Serializable {

    /**
     * watchFlg is a var, and as a data class property it takes part in equals and hashCode.
     * Toggling it therefore changes equality, and the hash of an item kept in a hash-based
     * collection.
     */
    data class ItemInfo(
        val seqExhibitId: Long,
        val imageUrls: ImageUrls?,
        val name: String,
        val shopName: String,
        val price: Long,
        val itemStatusInfo: List<String>?,
        val timesaleInfo: TimesaleInfo?,
        var watchFlg: Boolean,
        val dualPriceInfo: DualPriceInfo?,
        val review: Review?,
        val issuePoint: Long,
        val pointRate: String,
        val pppd: PPPD?,
        val bestsellerFlg: Boolean?,
        val janCode: String?,
        val deliveryLeadtimeMessage: String?,
        val premiumCertMessage: String?,
        val thankyouShopMessage: String?,
        val pontaBenefitMessage: String?,
        val pppdPontaBenefitMessage: String?,
        val shipFee: Long?,
        val fast_delivery_days: String?,
        val digiconType: String?,
        val restrictionAgeType: String?,
        val totalPoint: Long?,
        val totalPointRate: String?,
        val totalBundle: Long?,
        val totalBundleRate: String?,
        val mallPoint: Long?,
        val mallPointRate: String?,
        val furusatoInfo: FurusatoInfo?,
        val egiftFlg: Boolean,
        val couponInfo: CouponInfo?
    ) : Serializable {
        data class PPPD(
            val pppdPontapassPoint: Long?,
            val pppdPontapassRate: String?,
            val pppdNotPontapassPoint: Long?,
            val pppdNotPontapassRate: String?,
            val pppdStartDate: String?,
            val pppdEndDate: String?
        ) : Serializable

        data class DualPriceInfo(
            val dualPriceLabel: String?,
            val dualPrice: Long?,
            val dualPriceOffRate: String?
        ) : Serializable

        /**
         * ポイントアップ対象商品か
         */
        val isPontapassPointUpSelect: Boolean
            get() = ItemStatusUtils.hasPdCode(itemStatusInfo)

        /**
         * Pontaキャンペーン商品
         */
        val isPontapassBenefitCampaign: Boolean
            get() = ItemStatusUtils.hasPcCode(itemStatusInfo)

        /**
         * Pontapassポイント付与商品
         */
        val isPontaBenefit: Boolean
            get() = ItemStatusUtils.hasPbCode(itemStatusInfo)

        /**
         * タイムセール対象商品
         *
         * @return タイムセール対象商品か
         */
        val isTimeSale: Boolean
            get() = (itemStatusInfo != null && itemStatusInfo.contains("T")
                    && timesaleInfo != null
                    && (timesaleInfo.timesaleStatus == "OP" || timesaleInfo.timesaleStatus == "RS" && timesaleInfo.announceFlg
                    && price != timesaleInfo.usualPrice))

        /**
         * An item is a steady sale whenever dualPriceInfo is present, whatever its fields hold.
         * isSale is true if either this or isTimeSale is true. isTimeSale needs the status code
         * "T" and a timesaleInfo. Because && binds tighter than ||, status "OP" alone is enough
         * there, while "RS" also needs announceFlg and a price that differs from usualPrice.
         */
        val isSteadySale: Boolean
            get() = dualPriceInfo != null
        /**
         * セール対象商品
         *
         * @return セール対象商品か
         */
        val isSale: Boolean
            get() = isSteadySale || isTimeSale

        /**
         * ありがとうショップ
         *
         * @return ありがとうショップか
         */
        val isThankyouShop: Boolean
            get() = ItemStatusUtils.hasTsCode(itemStatusInfo)

        /**
         * プレミアム対象商品
         *
         * @return プレミアム対象商品か
         */
        val isPremium: Boolean
            get() = ItemStatusUtils.hasPaymentCode(itemStatusInfo)

        /**
         * お値下げ商品
         *
         * @return お値下げ商品か
         */
        val isReductionSale: Boolean
            get() = ItemStatusUtils.hasKsCode(itemStatusInfo)

    }

    data class ImageUrls(
        val l: String?,
        val m: String?
    ) : Serializable

    /**
     * Worked case for isTimeSale: with status "RS", announceFlg true and usualPrice 1000, an item
     * priced 800 counts as a time sale. The same item priced 1000 does not.
     */
    data class TimesaleInfo(
        val announceFlg : Boolean,
        val timesaleStatus : String,
        val usualPrice : Long,
        val tsOffRate : String?
    ) : Serializable

    data class ShopInfo(
        val exhibiterId: Long,
        val shopName: String,
        val itemNum: Int
    ) : Serializable

    data class CategoryInfo(
        val categId: Int,
        val categName: String?,
        val itemNum: Int?,
        val subCategoryFlg: Boolean
    ) : Serializable {

        companion object {
            /**
             * The result always has a null itemNum, so callers that read the count must handle
             * null.
             */
            fun valueOf(category: Category.SubCategory): CategoryInfo {
                return CategoryInfo(
                    categId = category.categId,
                    categName = category.categName,
                    itemNum = null,
                    subCategoryFlg = category.subCategoryFlg)
            }
        }
    }

    data class FocusInfo(
        val focusType: String,
        val tagGroupId: String,
        val tagGroupName: String,
        val focusTagInfo: ArrayList<FocusTagInfo>
    ) : Serializable

    data class FocusTagInfo(
        val tagId: Int,
        val tagName: String
    ) : Serializable

    data class DealTypeInfo(
        val dealType: String,
        val dealTypeName: String,
        val itemNum: Int
    ) : Serializable

    /**
     * tagSubList is a var, so the whole sub-list can be replaced after construction.
     */
    data class TagInfo(
        val tagGroupId: Int?,
        val tagGroupName: String?,
        val showType: Int?,
        var tagSubList: ArrayList<TagSub>?
    ) : Serializable

    /**
     * tagList and expandStatus are vars and can change after construction.
     */
    data class TagSub(
        val tagSubGroupId: Int?,
        val tagSubGroupName: String?,
        var tagList: ArrayList<Tag>?,
        var expandStatus: ExpandableLayout.Status?
    ) : Serializable


    /**
     * isChecked defaults to false when not passed. itemCount and isChecked are vars that can be
     * updated in place, and since they feed equals and hashCode, changing them changes equality.
     */
    data class Tag(
        val tagId: Int?,
        val tagName: String?,
        var itemCount: Int?,
        var isChecked: Boolean = false
    ) : Serializable

    /**
     * Each of the three category levels is nullable, so any level may be missing.
     */
    data class Categories(
        val topCategInfo: TopCategInfo?,
        val parentCategInfo: ParentCategInfo?,
        val targetCategInfo: TargetCategInfo?
    ) : Serializable

    data class TopCategInfo(
        val categId: Int?,
        val categName: String?
    ) : Serializable

    data class ParentCategInfo(
        val categId: Int?,
        val categName: String?
    ) : Serializable

    data class TargetCategInfo(
        val categId: Int?,
        val categName: String?
    ) : Serializable

    data class Review(
        val rvavg: String?,
        val rvnum: Int?
    ) : Serializable

    data class FurusatoInfo(
        val furusatoPrefectureName : String,
        val furusatoCityName           : String
    ) : Serializable

    /**
     * couponLabel is nullable.
     */
    data class CouponInfo(
        val couponLabel: String?
    ) : Serializable
}
