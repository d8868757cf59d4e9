/*
 * Converts three kinds of service-layer item models into the UseCase list-item types. SimpleItem
 * input goes through toListItemFromSimple, which picks DigiconListItem, PlatinumMatchListItem or
 * plain ListItem. ItemInfo input goes through toHorizonListItem, which picks
 * DigiconHorizonListItem or HorizonListItem. Ranking entries become a ListItem whose price strings
 * are parsed and whose missing fields get fixed defaults. The class keeps no state, so each result
 * depends only on the argument passed in.
 */
package jp.lorbeza.usecase

import jp.lorbeza.service.model.ItemInfo
import jp.lorbeza.service.model.RealTimeRanking
import jp.lorbeza.service.model.SimpleItem
import jp.lorbeza.usecase.data.DigiconHorizonListItem
import jp.lorbeza.usecase.data.DigiconListItem
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.PlatinumMatchListItem

/**
 * service モデルから UseCase の ListItem / HorizonListItem へのマッピング専用クラス。
 */
class ExhibitItemMapper : ItemCreator {

    /**
     * The digicon check runs before the tracking check, so an item with a known digicon type
     * becomes a DigiconListItem even when it has tracking data, and that tracking data is dropped.
     * A null digiconType, or a value that create maps to UNKNOWN, goes on to the tracking branch.
     */
    override fun toListItemFromSimple(item: SimpleItem): ListItem =
        if ((item.digiconType?.let { DigiconListItem.DigiconType.create(it) }
                ?: DigiconListItem.DigiconType.UNKNOWN) == DigiconListItem.DigiconType.UNKNOWN) {
            when {
                // Only a non-null tracking selects the platinum match mapping; platinumMatchFlg
                // plays no part in the choice and is just copied into the result.
                item.tracking != null -> toPlatinumMatchItem(item)
                else -> toListItem(item)
            }
        } else {
            // At this point digiconType is non-null and create has returned a type other than
            // UNKNOWN.
            toDigiconItem(item)
        }

    /**
     * Uses the same digicon test as toListItemFromSimple, but ItemInfo has no tracking branch, so
     * every non-digicon item becomes a plain HorizonListItem.
     */
    override fun toHorizonListItem(item: ItemInfo): HorizonListItem =
        when (item.digiconType?.let { DigiconListItem.DigiconType.create(it) }
            ?: DigiconListItem.DigiconType.UNKNOWN) {
            DigiconListItem.DigiconType.UNKNOWN -> toHorizonItem(item)
            else -> toDigiconHorizonItem(item)
        }

    /**
     * toRankingItem takes price and usualPrice from strings through parsePrice and turns bpRate
     * into the pointRate string. Favorite, shop, point and several other fields get fixed
     * defaults. When timesaleSt is exactly "O", the excluded seller gets only steadySale and every
     * other seller gets only timeSale, so at most one of the two is non-null.
     */
    override fun toListItemFromRanking(item: RealTimeRanking.Category.RealTimeRankingListItem): ListItem =
        toRankingItem(item)


    /** ランキング API 用のマッピング */
    private fun toRankingItem(item: RealTimeRanking.Category.RealTimeRankingListItem) =
        ListItem(
            seqExhibitId = item.seq_exhibit_id,
            name = item.itemTitle,
            imageUrl = item.imageUrl1,
            price = item.ktaiPrice.parsePrice(),
            favorite = Item.Favorite(false, ""),
            status = rankingStatuses(item),
            premiumCertMessage = null,
            thankyouShopMessage = item.thankyouShopMessage,
            pontaBenefitMessage = null,
            pppd = null,
            // 特定の出品者のタイムセールはタイムセールではなく二重価格として扱う
            timeSale = if (item.timesaleSt == "O" && item.seqUserId != EXCLUDED_SEQ_USER_ID) Item.TimeSale(
                announceFlg = false,
                timeSaleStatus = Item.TimeSale.STATUS.OP,
                usualPrice = item.usualPrice.parsePrice(), // 文字列の価格を数値に変換
                term = Item.TimeSale.TimeSaleTerm(null, null),
                tsOffRate = null
            ) else null,
            steadySale = if (item.timesaleSt == "O" && item.seqUserId == EXCLUDED_SEQ_USER_ID)
                Item.SteadySale("", null, null) else null,

            sessionId = null,
            point = ListItem.Point(0, item.bpRate.toString(), null),
            shop = ListItem.Shop(0, "", null, null),
            limitedStatus = ListItem.LimitedStatus.UNKNOWN,
            bestsellerFlg = false,
            evUrl = null,
            review = null,
        )

    /** SimpleItem から ListItem へのマッピング */
    private fun toListItem(item: SimpleItem) =
        ListItem(
            seqExhibitId = item.seqExhibitId,
            name = item.name,
            imageUrl = item.image?.imageUrlM,
            price = item.price,
            favorite = Item.Favorite(item.watchFlg, registerDateString = null),
            status = item.itemStatuses?.map { Item.STATUS.create(it) },
            premiumCertMessage = item.premiumCertMessage,
            thankyouShopMessage = item.thankyouShopMessage,
            pontaBenefitMessage = item.pontaBenefitMessage,
            pppd = item.pppd,
            timeSale = item.timesale?.let {
                // The timesale status string is converted through STATUS.create, and the start and
                // end datetimes form the term. The same block appears in toPlatinumMatchItem and
                // toDigiconItem, so a change here must be made in all three.
                Item.TimeSale(
                    announceFlg = it.announceFlg,
                    timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                    usualPrice = it.usualPrice,
                    term = Item.TimeSale.TimeSaleTerm(it.timesaleStartDatetime, it.timesaleEndDatetime),
                    tsOffRate = it.tsOffRate
                )
            },
            steadySale = item.dualPrice?.let { Item.SteadySale(it.dualPriceLabel, it.dualPrice, it.dualPriceOffRateLabel) },
            sessionId = item.sessionId,
            point = ListItem.Point(item.point.issuePoint, item.point.pointRate, item.point.totalPointRate),
            shop = ListItem.Shop(item.shop.exhibiterId, item.shop.shopName, item.shop.shopUrl, item.shop.shopImageUrl),
            limitedStatus = ListItem.LimitedStatus.create(item.limitedStatus),
            bestsellerFlg = item.bestsellerFlg,
            evUrl = item.evUrl,
            review = item.review?.let { ListItem.Review(it.rvavg, it.rvnum) },
            pppdPontaBenefitMessage = item.pppdPontaBenefitMessage,
            prFlg = item.prFlg,
        )

    /** プラチナムマッチ用のマッピング */
    private fun toPlatinumMatchItem(item: SimpleItem) = PlatinumMatchListItem(
        seqExhibitId = item.seqExhibitId,
        name = item.name,
        imageUrl = item.image?.imageUrlM,
        price = item.price,
        favorite = Item.Favorite(item.watchFlg, registerDateString = null),
        status = item.itemStatuses?.map { Item.STATUS.create(it) },
        premiumCertMessage = item.premiumCertMessage,
        thankyouShopMessage = item.thankyouShopMessage,
        pontaBenefitMessage = item.pontaBenefitMessage,
        pppd = item.pppd,
        timeSale = item.timesale?.let {
            // Unlike toListItem, this mapper does not pass evUrl or pppdPontaBenefitMessage. The
            // rest of the shared fields are mapped the same way.
            Item.TimeSale(
                announceFlg = it.announceFlg,
                timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                usualPrice = it.usualPrice,
                term = Item.TimeSale.TimeSaleTerm(it.timesaleStartDatetime, it.timesaleEndDatetime),
                tsOffRate = it.tsOffRate
            )
        },
        steadySale = item.dualPrice?.let { Item.SteadySale(it.dualPriceLabel, it.dualPrice, it.dualPriceOffRateLabel) },
        sessionId = item.sessionId,
        point = ListItem.Point(item.point.issuePoint, item.point.pointRate, item.point.totalPointRate),
        shop = ListItem.Shop(item.shop.exhibiterId, item.shop.shopName, item.shop.shopUrl, item.shop.shopImageUrl),
        limitedStatus = ListItem.LimitedStatus.create(item.limitedStatus),
        bestsellerFlg = item.bestsellerFlg,
        review = item.review?.let { ListItem.Review(it.rvavg, it.rvnum) },
        tracking = item.tracking?.let { tracking ->
            PlatinumMatchListItem.Tracking(
                imp = tracking.imp?.let {
                    // A null imp stays null. Only url, type and seq are copied across.
                    PlatinumMatchListItem.Tracking.Imp(
                        url = it.url, type = it.type, seq = it.seq
                    )
                },
                click = tracking.click?.let { click ->
                    PlatinumMatchListItem.Tracking.Click(
                        rd = click.rd, cl = click.cl?.map {
                            // Null elements of cl are not removed; each one becomes a Cl whose
                            // fields are all null, so the list keeps its length. For example,
                            // [null, x] maps to two Cl entries, and the first has null url, type
                            // and seq.
                            PlatinumMatchListItem.Tracking.Cl(
                                url = it?.url, type = it?.type, seq = it?.seq
                            )
                        }, link = click.link
                    )
                },
                viewables = tracking.viewables?.map {
                    // Viewables follows the same rule as cl: null elements become all-null
                    // entries, and a null list stays null.
                    PlatinumMatchListItem.Tracking.Viewables(
                        url = it?.url, type = it?.type, seq = it?.seq
                    )
                },
                events = tracking.events?.map {
                    // Events is handled exactly like viewables.
                    PlatinumMatchListItem.Tracking.Events(
                        url = it?.url, type = it?.type, seq = it?.seq
                    )
                }
            )
        },
        platinumMatchFlg = item.platinumMatchFlg,
        prFlg = item.prFlg
    )
    /** デジコン用のマッピング */
    private fun toDigiconItem(item: SimpleItem) = DigiconListItem(
        seqExhibitId = item.seqExhibitId,
        name = item.name,
        imageUrl = item.image?.imageUrlM,
        price = item.price,
        favorite = Item.Favorite(item.watchFlg, registerDateString = null),
        status = item.itemStatuses?.map { Item.STATUS.create(it) },
        premiumCertMessage = item.premiumCertMessage,
        thankyouShopMessage = item.thankyouShopMessage,
        pontaBenefitMessage = item.pontaBenefitMessage,
        pppd = item.pppd,
        timeSale = item.timesale?.let {
            // This mapper passes evUrl but not pppdPontaBenefitMessage. It adds digiconType and
            // restrictionAgeLabel on top of the toListItem fields.
            Item.TimeSale(
                announceFlg = it.announceFlg,
                timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                usualPrice = it.usualPrice,
                term = Item.TimeSale.TimeSaleTerm(it.timesaleStartDatetime, it.timesaleEndDatetime),
                tsOffRate = it.tsOffRate
            )
        },
        steadySale = item.dualPrice?.let { Item.SteadySale(it.dualPriceLabel, it.dualPrice, it.dualPriceOffRateLabel) },
        sessionId = item.sessionId,
        point = ListItem.Point(item.point.issuePoint, item.point.pointRate, item.point.totalPointRate),
        shop = ListItem.Shop(item.shop.exhibiterId, item.shop.shopName, item.shop.shopUrl, item.shop.shopImageUrl),
        limitedStatus = ListItem.LimitedStatus.create(item.limitedStatus),
        bestsellerFlg = item.bestsellerFlg,
        evUrl = item.evUrl,
        review = item.review?.let { ListItem.Review(it.rvavg, it.rvnum) },
        digiconType = item.digiconType?.let {
            // The type is derived again rather than passed in. When the call comes from
            // toListItemFromSimple, the result is already known not to be UNKNOWN. The UNKNOWN
            // fallback only matters for a null digiconType.
            DigiconListItem.DigiconType.create(it)
        } ?: DigiconListItem.DigiconType.UNKNOWN,
        restrictionAgeLabel = item.restrictionAgeType,
        prFlg = item.prFlg
    )

    /** ItemInfo から DigiconHorizonListItem へのマッピング */
    private fun toDigiconHorizonItem(item: ItemInfo) = DigiconHorizonListItem(
        seqExhibitId = item.seqExhibitId,
        name = item.name,
        imageUrl = item.imageUrls?.m,
        price = item.price,
        favorite = Item.Favorite(item.watchFlg, item.watchDate),
        status = item.itemStatusInfo?.map { Item.STATUS.create(it) },
        premiumCertMessage = item.premiumCertMessage,
        thankyouShopMessage = item.thankyouShopMessage,
        pontaBenefitMessage = item.pontaBenefitMessage,
        timeSale = item.timesaleInfo?.let {
            // ItemInfo gives the term as from and to, instead of the start and end datetime fields
            // used by SimpleItem.
            Item.TimeSale(
                announceFlg = it.announceFlg,
                timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                usualPrice = it.usualPrice,
                term = Item.TimeSale.TimeSaleTerm(it.from, it.to),
                tsOffRate = it.tsOffRate
            )
        },
        steadySale = item.dualPriceInfo?.let {
            // offRate comes from dualPriceOffRate here, while the SimpleItem mappers pass
            // dualPriceOffRateLabel in the third position.
            Item.SteadySale(
                label = it.dualPriceLabel,
                price = it.dualPrice,
                offRate = it.dualPriceOffRate
            )
        },
        sessionId = item.sessionId,
        issuePoint = item.issuePoint,
        pointRate = item.pointRate,
        shopName = item.shopName,
        pppd = item.pppd,
        digiconType = item.digiconType,
        restrictionAgeLabel = item.restrictionAgeType
    )

    /** ItemInfo から HorizonListItem へのマッピング */
    private fun toHorizonItem(item: ItemInfo) = HorizonListItem(
        seqExhibitId = item.seqExhibitId,
        name = item.name,
        imageUrl = item.imageUrls?.m,
        price = item.price,
        favorite = Item.Favorite(item.watchFlg, item.watchDate),
        status = item.itemStatusInfo?.map { Item.STATUS.create(it) },
        premiumCertMessage = item.premiumCertMessage,
        thankyouShopMessage = item.thankyouShopMessage,
        pontaBenefitMessage = item.pontaBenefitMessage,
        pppd = item.pppd,
        timeSale = item.timesaleInfo?.let {
            // Same time-sale conversion as in toDigiconHorizonItem. Point and shop data are passed
            // as flat issuePoint, pointRate and shopName fields, not as nested Point and Shop
            // objects.
            Item.TimeSale(
                announceFlg = it.announceFlg,
                timeSaleStatus = Item.TimeSale.STATUS.create(it.timesaleStatus),
                usualPrice = it.usualPrice,
                term = Item.TimeSale.TimeSaleTerm(it.from, it.to),
                tsOffRate = it.tsOffRate
            )
        },
        steadySale = item.dualPriceInfo?.let {
            // Unlike toDigiconHorizonItem, this mapper passes neither digiconType nor
            // restrictionAgeLabel.
            Item.SteadySale(
                label = it.dualPriceLabel,
                price = it.dualPrice,
                offRate = it.dualPriceOffRate
            )
        },
        sessionId = item.sessionId,
        issuePoint = item.issuePoint,
        pointRate = item.pointRate,
        shopName = item.shopName
    )

    /**
     * parsePrice is declared public inside the companion, so other code can call it as a String
     * extension on a String receiver. Examples: "1,280" becomes "1280" and then 1280. "1,280円"
     * fails toLongOrNull and gives 0. A value beyond the Long range also gives 0.
     */
    companion object {
        // The timeSale condition, the steadySale condition and rankingStatuses all compare against
        // this seller ID, so those three checks must be changed together.
        private const val EXCLUDED_SEQ_USER_ID = 38919370L

        /** カンマ区切りの価格文字列を数値に変換する。変換できない場合は 0 */
        fun String.parsePrice(): Long =
                replace(",", "").toLongOrNull() ?: 0L
    }
    /**
     * Statuses are added in this fixed order, and the list is empty when no flag is set. The
     * timesaleSt check is the same exact "O" match used for timesale and dualPrice. TIME_SALE is
     * not added for EXCLUDED_SEQ_USER_ID, whose time sale is shown as a dual price.
     */
    private fun rankingStatuses(item: RealTimeRanking.Category.RealTimeRankingListItem): List<Item.STATUS> {
        // The list is mutable only while it is being built and is returned as a read-only List.
        val statuses = mutableListOf<Item.STATUS>()
        // This is the same condition as the timeSale branch in toRankingItem, so TIME_SALE is
        // present exactly when that item's timeSale is non-null.
        if (item.timesaleSt == "O" && item.seqUserId != EXCLUDED_SEQ_USER_ID) statuses.add(Item.STATUS.TIME_SALE)
        // Each flag is checked on its own. For example, shipFeeFreeFlg and pontaBenefitFlg both
        // true, with no time sale, gives [SIP_FREE, PONTAPASS_BENEFIT].
        if (item.shipFeeFreeFlg) statuses.add(Item.STATUS.SIP_FREE)
        if (item.kangenSelectItemFlg) statuses.add(Item.STATUS.REDUCTION_SALE)
        if (item.thankyouShopFlg) statuses.add(Item.STATUS.THANKYOU_SHOP)
        // A repeated flag cannot add a duplicate status, because each status is tied to exactly
        // one check.
        if (item.pontaBenefitFlg) statuses.add(Item.STATUS.PONTAPASS_BENEFIT)
        return statuses
    }
}
