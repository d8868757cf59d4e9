/*
 * Holds the value types that remote configuration is read into, grouped in one object so callers
 * reach them as RemoteConfig.X. The @SerializedName annotations rename JSON keys for Gson, and the
 * other properties match their keys by name. Most top-level types offer an empty(), default() or
 * original() factory, so a caller always has a usable instance when nothing was fetched. Some
 * types check their own fields: VersionUp compares versions and reports its status, Item turns raw
 * strings into enums, and the link holders swap in a fixed URL when theirs is null or blank.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

object RemoteConfig {

    /**
     * A list of notices, where each notice has an optional deadline, message and link kept as
     * plain strings.
     */
    data class Notices(
        val notices: List<Notice>
    ) {
        companion object {
            /**
             * Gives an instance with an empty list rather than null, so callers can iterate it
             * without a null check.
             */
            fun empty(): Notices =
                Notices(emptyList())
        }

        data class Notice(
            val deadlineDate: String?,
            val message: String?,
            val link: String?
        ) : Serializable
    }

    /**
     * Describes an available update: the target version code, how strongly it is pushed, and
     * optional text and link.
     */
    data class VersionUp(
        val versionCode: Int,
        val status: VersionUpStatus,
        val message: String?,
        val link: String? = null
    ) : Serializable {

        /**
         * Each constant carries a lowercase code string; nothing here converts between the two.
         */
        enum class VersionUpStatus(val code: String) {
            NONE("none"),
            VOLUNTARY("voluntary"),
            FORCE("force")
        }

        /**
         * True only when the remote version is strictly newer. With versionCode 120 and
         * currentVersionCode 118 it returns true; with 118 against 118 it returns false.
         */
        fun isActiveVersionCode(currentVersionCode: Int): Boolean {
            return (versionCode > currentVersionCode)
        }

        fun isForce(): Boolean {
            return (VersionUpStatus.FORCE == status)
        }

        fun isVoluntary(): Boolean {
            return (VersionUpStatus.VOLUNTARY == status)
        }

        /**
         * Returns true for VOLUNTARY or FORCE and false for NONE, so it equals isForce() ||
         * isVoluntary().
         */
        fun shouldShowDialog(): Boolean {
            return VersionUpStatus.VOLUNTARY == status ||
                    VersionUpStatus.FORCE == status
        }
    }

    /**
     * Sets where ads start in the search results, the spacing between them and a size count.
     */
    data class SearchAdSetting(
        val startPosition: Int,
        val space: Int,
        val couponAdsSize: Int
    ) {
        companion object {
            private const val ADS_START_POSITION = 3
            private const val ADS_SPACE_VALUE = 8
            private const val SEARCH_AD_SETTING = 10

            /**
             * Builds the built-in setting from the constants above: startPosition 3, space 8,
             * couponAdsSize 10.
             */
            fun original(): SearchAdSetting {
                return SearchAdSetting(
                    startPosition = ADS_START_POSITION,
                    space = ADS_SPACE_VALUE,
                    couponAdsSize = SEARCH_AD_SETTING
                )
            }
        }
    }

    data class TopTabItems(
        val items: List<Item>
    ) {
        companion object {
            fun empty(): TopTabItems =
                TopTabItems(emptyList())
        }

        /**
         * The raw type string stays private; callers read it through the type getter, which gives
         * an enum.
         */
        data class Item(
            val title: String,
            @SerializedName("type")
            private val _type: String,
            val url: String?,
            val content: String
        ) {
            enum class Content {
                AU_PRICE,
                DAILY_SALE,
                RANKING,
                LIVE,
                CATEGORY,
                OTHER
            }

            /**
             * Worked out again on every read. The match is exact and case-sensitive, so "Ranking"
             * or any string not listed gives OTHER.
             */
            val contentType: Content
                get() = when (content) {
                    "dailysale" -> Content.DAILY_SALE
                    "auprice" -> Content.AU_PRICE
                    "live" -> Content.LIVE
                    "ranking" -> Content.RANKING
                    else -> Content.OTHER
                }

            enum class Type {
                NATIVE,
                WEB_VIEW,
                UNKNOWN
            }

            /**
             * "native" gives NATIVE and "webView" gives WEB_VIEW. Any other value, including
             * "webview" or "Native", gives UNKNOWN.
             */
            val type: Type
                get() =
                    if (_type == "native") {
                        Type.NATIVE
                    } else if (_type == "webView") {
                        Type.WEB_VIEW
                    } else {
                        Type.UNKNOWN
                    }
        }
    }

    /**
     * Read from the JSON key "categories". The list is nullable, but empty() supplies an empty
     * list.
     */
    data class TopTabCategories(
        @SerializedName("categories")
        val topTabCategories: List<TopTabCategory>?
    ) {
        companion object {
            fun empty(): TopTabCategories =
                TopTabCategories(emptyList())
        }

        /**
         * Maps the JSON keys "id" and "title". The title defaults to an empty string when the
         * constructor is called without one.
         */
        data class TopTabCategory(
            @SerializedName("id")
            val categoryId: Long,
            @SerializedName("title")
            val title: String = ""
        )
    }

    /**
     * Holds the list read from the JSON key "ab_bucket" in a private field.
     */
    data class ABBucket(
        @SerializedName("ab_bucket")
        private val bucketlist: List<String>
    ) {

        companion object {
            fun empty(): ABBucket =
                ABBucket(emptyList())
        }
    }

    data class TopLiveTVNotice(
        val link: String?,
        val message: String?

    ) {
        companion object {
            /**
             * Both fields are null in this fallback.
             */
            fun empty(): TopLiveTVNotice =
                TopLiveTVNotice(null, null)
        }
    }

    /**
     * The list and its elements reuse TopLiveTVNotice, so each element has the same nullable link
     * and message.
     */
    data class LiveTVNotices(
        val notices: List<TopLiveTVNotice>?
    ) {
        companion object {
            fun empty(): LiveTVNotices =
                LiveTVNotices(emptyList())
        }
    }

    /**
     * Every field is nullable, and empty() sets all five to null, so callers must handle a missing
     * display flag and missing positions.
     */
    data class SearchCriteo(
        val displayFlg: Boolean?,
        val message: String?,
        val title: String?,
        val startPosition: Int?,
        val space: Int?
    ) {
        companion object {
            fun empty(): SearchCriteo =
                SearchCriteo(null, null, null, null, null)
        }
    }

    data class HomeCriteo(
        val displayFlg: Boolean?,
        val message: String?,
        val topTitle: String?,
        val middleTitle: String?
    ) {
        companion object {
            fun empty(): HomeCriteo =
                HomeCriteo(null, null, null, null)
        }
    }

    /**
     * Two parallel message slots, numbered 1 and 2, each with text, URL, and start and end dates
     * held as strings.
     */
    data class ItemDetailModalSmartPremiumMessage(
        val itemDetailModalSmartPremiumMessageTxt1: String?,
        val itemDetailModalSmartPremiumMessageUrl1: String?,
        val itemDetailModalSmartPremiumMessageStartDate1: String?,
        val itemDetailModalSmartPremiumMessageEndDate1: String?,

        val itemDetailModalSmartPremiumMessageTxt2: String?,
        val itemDetailModalSmartPremiumMessageUrl2: String?,
        val itemDetailModalSmartPremiumMessageStartDate2: String?,
        val itemDetailModalSmartPremiumMessageEndDate2: String?
    ) {
        companion object {
            fun empty(): ItemDetailModalSmartPremiumMessage =
                ItemDetailModalSmartPremiumMessage(null, null, null, null, null, null, null, null)
        }
    }

    data class HomeTopPointbackAffiliate(
        val dispFlag: String?
    ) {
        companion object {
            /**
             * The fallback flag is the string "false" rather than null, so a string comparison
             * still works on it.
             */
            fun empty(): HomeTopPointbackAffiliate =
                HomeTopPointbackAffiliate("false")
        }
    }

    /**
     * Both fields are private and read only through the accessors below, which replace missing
     * values.
     */
    data class ShoppingPrivilegeProgram(private val message: String?, private val link: String?) {

        fun linkUrl(): String {
            // A null, empty or whitespace-only link falls back to the fixed URL, so the result is
            // never blank.
            return if (link == null || link.isBlank()) "https://shop.example/user_guide/benefit" else link
        }

        fun message(): String {
            // A null or blank message becomes an empty string, so callers get a non-null String.
            return if (message == null || message.isBlank()) "" else message
        }

        companion object {
            fun default(): ShoppingPrivilegeProgram {
                // With both fields null, both accessors return their fallbacks.
                return ShoppingPrivilegeProgram(null, null)
            }
        }
    }

    data class PointCarrierLink(private val link: String?) {

        fun linkUrl(): String {
            // The same null-or-blank rule as ShoppingPrivilegeProgram.linkUrl(), with a different
            // fixed URL.
            return if (link == null || link.isBlank()) "https://points.example/point?medid=shopapp&srcid=android_app&serial=0014" else link
        }

        companion object {
            fun default(): PointCarrierLink {
                return PointCarrierLink(null)
            }
        }
    }

    data class SmartPremiumAdmissionStatusLink(private val link: String?) {

        fun linkUrl(): String {
            // The same null-or-blank rule again, so default() always yields this fixed URL.
            return if (link == null || link.isBlank()) "https://shop.example/event/premium-info/index.html?spe_id=top_premium_status" else link
        }

        companion object {
            fun default(): SmartPremiumAdmissionStatusLink {
                return SmartPremiumAdmissionStatusLink(null)
            }
        }
    }

    /**
     * The url is non-null, and default() fills it with a fixed URL.
     */
    data class ItemDetailOtherPointAdditionMessage(val url: String) {
        companion object {
            fun default(): ItemDetailOtherPointAdditionMessage {
                return ItemDetailOtherPointAdditionMessage("https://announce.shop.example/other/101-pay.php")
            }
        }
    }

    data class SearchDetailThankyouHelp(
        val title: String?,
        val message: String?
    ) {
        companion object {
            fun empty(): SearchDetailThankyouHelp =
                SearchDetailThankyouHelp(null, null)
        }
    }

    data class HomeLoginPontaOffer(
        val member: String?,
        val nonMember: String?
    ) {
        companion object {
            fun empty(): HomeLoginPontaOffer =
                HomeLoginPontaOffer(null, null)
        }
    }

    data class TopConceptBanner(
        val imageUrl: String?,
        val url: String?,
        val title: String?
    ) {
        companion object {
            fun empty(): TopConceptBanner =
                TopConceptBanner(null, null, null)
        }
    }

    /**
     * A list of banners, each with an optional title, shop id, link and image.
     */
    data class FlagshipBanners(
        val items: List<FlagshipBanner>
    ) {
        companion object {
            fun empty(): FlagshipBanners =
                FlagshipBanners(emptyList())
        }
        data class FlagshipBanner(
            val title: String?,
            val shopId: Long?,
            val url: String?,
            val imageUrl: String?
        )
    }
}
