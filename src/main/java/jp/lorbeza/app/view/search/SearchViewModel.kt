/*
 * Holds the state of the search form for data binding and copies most edits into one shared
 * SearchConditions object, which the navigator receives when results or tags are opened. Bindable
 * properties carry what the layout shows, and their setters notify the binding, toggle the
 * matching visibility flag and write the condition field in one step. Public set methods and their
 * update wrappers handle values the layout does not bind directly, again writing searchConditions
 * as they go. resetConditions clears the form, and applyConditions fills it from an existing
 * SearchConditions. Tag state is shared with the optional tagSelector adapter, and
 * searchConditions.tag is rebuilt from it.
 */
package jp.lorbeza.app.view.search

import android.text.TextUtils
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.Fragment
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.model.SearchDeliveryInfo
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.SearchSortInfo
import jp.lorbeza.app.model.copyChecked
import jp.lorbeza.app.view.adapter.SearchTagAdapter2
import jp.lorbeza.usecase.LoggingUsecase
import navigation.SearchNavigator

class SearchViewModel: BaseObservable() {
    lateinit var loggingUseCase: LoggingUsecase
    /**
     * Optional adapter holding the tag tree; every tag step below uses safe calls, so with no
     * adapter set those steps do nothing.
     */
    var tagSelector: SearchTagAdapter2? = null
    var navigator: SearchNavigator? = null

    /**
     * The visibility properties below have private setters and are driven only by the setters of
     * their related value properties: non-null or non-empty gives VISIBLE, otherwise INVISIBLE or
     * GONE as each default shows.
     */
    @get:Bindable
    var sortVisibility = View.INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(46)
        }

    @get:Bindable
    var keywordVisibility = View.GONE
        private set(value) {
            field = value
            notifyPropertyChanged(76)
        }

    @get:Bindable
    var nonKeywordVisibility = View.GONE
        private set(value) {
            field = value
            notifyPropertyChanged(40)
        }

    @get:Bindable
    var dealTypeVisibility = View.INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(34)
        }

    @get:Bindable
    var deliveryVisibility = View.INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @get:Bindable
    var shopVisibility = View.INVISIBLE
        private set(value) {
            field = value
            notifyPropertyChanged(44)
        }

    /**
     * Unlike the other visibility flags, this one is publicly settable; setTagInfo switches it to
     * VISIBLE.
     */
    @get:Bindable
    var tagVisibility = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(98)
        }

    @get:Bindable
    var pendingFlag = false
        set(value) {
            field = value
        }

    /**
     * Writes straight into searchConditions without notifying the binding, so the layout only sees
     * the new value when it rereads it.
     */
    @get:Bindable
    var timeSaleFlag = false
        set(value) {
            field = value
            searchConditions.timeSaleFlag = value
        }

    @get:Bindable
    var tsRateLow: Int? = null
        set(value) {
            field = value
            searchConditions.tsRateLow = value
        }

    @get:Bindable
    var priceHighText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(41)
        }

    @get:Bindable
    var priceLowText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    /**
     * Besides notifying, the setter recomputes keywordVisibility, so clearing the text also hides
     * the keyword area.
     */
    @get:Bindable
    var keywordText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(38)
            keywordVisibility =
                if(!value.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

    @get:Bindable
    var nonKeywordText: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(39)
            nonKeywordVisibility =
                if(!TextUtils.isEmpty(value)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

    /**
     * A non-null value pushes its sortCount into searchConditions.setSort; null clears sort1 and
     * hides the sort area.
     */
    @get:Bindable
    var sortInfo: SearchSortInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(45)
            sortVisibility =
                if(value != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            if (value != null) {
                searchConditions.setSort(value.sortCount)
            } else {
                searchConditions.sort1 = null
            }
        }

    /**
     * Writes both the exhibiter id, as a string, and the whole ShopInfo into searchConditions, so
     * a null value clears both.
     */
    @get:Bindable
    var shopInfo: SearchItem.ShopInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(43)
            shopVisibility =
                if (value != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            searchConditions.exhibiterId = value?.exhibiterId?.toString()
            searchConditions.shopInfo = value
        }

    @get:Bindable
    var dealTypeInfo: SearchItem.DealTypeInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(35)
            dealTypeVisibility =
                if (value != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            searchConditions.dealType = value?.dealType
            searchConditions.dealTypeInfo = value
        }

    /**
     * A null value is passed on as shipment count 0 rather than as null.
     */
    @get:Bindable
    var deliveryInfo: SearchDeliveryInfo? = null
        set(value) {
            field = value
            notifyPropertyChanged(37)
            deliveryVisibility =
                if (value != null) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            searchConditions.setShipment(value?.deliveryCount ?: 0)
        }

    @get:Bindable
    var fixedFlag = false
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

    /**
     * applyTagInfoList sets this to false when the new tag list is empty and to true otherwise.
     */
    @get:Bindable
    var hasTagInfo = true
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var sortEnabled = true
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var categoryEnabled = true
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var gridFlag = true
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var filterFlag = true
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    /**
     * Starts as the top-search title string; only this class could change it, and nothing shown
     * does.
     */
    @get:Bindable
    var titleResId: Int = R.string.top_search
        private set

    /**
     * Private copies of values that are also written into searchConditions; the condition object
     * is what gets sent on.
     */
    private var keyword: String? = null

    private var nonKeyword: String? = null

    private var priceHigh: Int? = null

    private var priceLow: Int? = null

    private var sort = 0

    private var categoryList: SearchSelectCategoryList? = null

    private var egiftFlag = false

    private var furusatoFlag = false

    private var kangenSelect = false

    private var pontaFlag = false

    private var pppdScope: String? = null

    private var thankyouShopFlag = false

    private var pontaBenefitFlag = false

    private var shipFreeFlag = false

    private var pointUp = false

    /**
     * The single condition object changed by the setters and passed to the navigator; it is
     * reassigned field by field, never replaced.
     */
    val searchConditions = SearchConditions()

    /**
     * Sets the keyword in searchConditions and the bound text; assigning keywordText again
     * recomputes keywordVisibility, giving the same result as the branch here.
     */
    fun setKeyword(value: String?) {
        keyword = value
        notifyPropertyChanged(75)
        keywordVisibility =
            if(value.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        searchConditions.keyword = value
        keywordText = value
    }

    fun setNonKeyword(value: String?) {
        nonKeyword = value
        notifyPropertyChanged(82)
        searchConditions.nonKeyword = value
        nonKeywordText = value
    }

    /**
     * A null price becomes empty text in the form while searchConditions.priceHigh is set to null.
     */
    fun setPriceHigh(value: Int?) {
        priceHigh = value
        notifyPropertyChanged(95)
        searchConditions.priceHigh = value
        priceHighText = value?.toString() ?: ""
    }

    fun setPriceLow(value: Int?) {
        priceLow = value
        notifyPropertyChanged(96)
        searchConditions.priceLow = value
        priceLowText = value?.toString() ?: ""
    }

    /**
     * Changes only the condition's sort and leaves sortInfo and sortVisibility as they were.
     */
    fun setSort(value: Int) {
        sort = value
        searchConditions.setSort(value)
    }

    fun setCategoryList(value: SearchSelectCategoryList?) {
        categoryList = value
        // The old categId is kept in exCategId before being replaced.
        searchConditions.exCategId = searchConditions.categId
        // Joins the ids of the first categories with commas, for example ids 10 and 20 give
        // "10,20"; a null list, or null first categories, leaves categId null.
        searchConditions.categId = value?.run {
            firstCategories()?.map { it.categId }?.toList()?.joinToString(",")
        }
    }

    fun setEgiftFlag(value: Boolean) {
        egiftFlag = value
        searchConditions.egiftFlg = value
    }

    fun setFurusatoFlag(value: Boolean) {
        furusatoFlag = value
        searchConditions.furusatoFlg = value
    }

    fun setKangenSelect(value: Boolean) {
        kangenSelect = value
        searchConditions.kangenSelect = value
    }

    /**
     * Merges the given tag into the adapter, then rebuilds searchConditions.tag from whatever the
     * adapter now marks as checked.
     */
    fun setTagInfo(value: SearchItem.TagInfo) {
        tagVisibility = View.VISIBLE
        tagSelector?.updateTagInfo(value)
        // Walks every TagInfo item, its sub-lists and their tags, collecting checked ids; distinct
        // works per tag list, so id 5 checked in two sub-lists appears twice, as "5,5".
        val tagStr = mutableListOf<String>().also {  list ->
            tagSelector?.getItems()?.filterIsInstance<SearchItem.TagInfo>()?.forEach { t ->
                t.tagSubList?.forEach { ts ->
                    ts.tagList?.filter {
                        it.isChecked
                    }?.map { it.tagId.toString() }?.distinct()?.let { idList ->
                        list.addAll(idList)
                    }
                }
            }
        }.joinToString(",")
        searchConditions.tag = tagStr
    }

    private fun setShipFreeFlag(value: Boolean) {
        shipFreeFlag = value
        searchConditions.shipFreeFlag = value
    }

    fun setPppdScope(value: String?) {
        pppdScope = value
        searchConditions.pppdScope = value
    }

    fun setPontaFlag(value: Boolean) {
        pontaFlag = value
        searchConditions.pontaFlg = value
    }

    fun setThankyouShopFlag(value: Boolean) {
        thankyouShopFlag = value
        searchConditions.thankyouShopFlg = value
    }

    fun setPontaBenefitFlag(value: Boolean) {
        pontaBenefitFlag = value
        searchConditions.pontaBenefitFlg = value
    }

    /**
     * Sets bplow to a fixed value when true and to null when false, and always clears bphigh.
     */
    private fun setPointUp(value: Boolean) {
        pointUp = value
        searchConditions.bplow = if (value) 1.1f else null
        searchConditions.bphigh = null
    }

    /**
     * Passes the live searchConditions; nothing happens if no navigator is set.
     */
    fun openResults(fragment: Fragment) {
        navigator?.openResults(fragment, searchConditions)
    }

    fun openTags(fragment: Fragment) {
        navigator?.openTags(fragment, searchConditions)
    }

    fun openShops(fragment: Fragment) {
        navigator?.openShops(fragment)
    }

    fun openCategories(fragment: Fragment) {
        navigator?.openCategories(fragment)
    }

    /**
     * Runs through the same setters the form uses, so visibility flags and bound texts are cleared
     * along with the conditions; flags such as furusatoFlg, pontaFlg, kangenSelect, timeSaleFlag
     * and pppdScope are not touched here.
     */
    fun resetConditions() {
        setKeyword(null)
        searchConditions.selectedCategoryList = null
        searchConditions.exCategId = null
        searchConditions.categId = null
        searchConditions.tagInfo = null
        // The adapter is emptied as well as the tag string, so a later setTagInfo rebuilds tags
        // from an empty list.
        tagSelector?.clearItems()
        searchConditions.tag = null
        shopInfo = null
        setPriceHigh(null)
        setPriceLow(null)
        dealTypeInfo = null
        deliveryInfo = null
        sortInfo = null
        setNonKeyword(null)
        searchConditions.categName = null
        searchConditions.period = null
        searchConditions.reviewFlag = false
        searchConditions.discount = null
        searchConditions.gr = null
        searchConditions.nonGr = null
        searchConditions.bphigh = null
        searchConditions.escope = false
        searchConditions.srm = null
        searchConditions.timeSaleEnd = null
        searchConditions.egiftFlg = false
        searchConditions.thankyouShopFlg = false
    }

    /**
     * Setters run first so bound properties and visibility follow the incoming values; the block
     * after them then copies the remaining fields straight into searchConditions.
     */
    fun applyConditions(conditions: SearchConditions) {
        setKeyword(conditions.keyword)
        dealTypeInfo = conditions.dealTypeInfo
        shopInfo = conditions.shopInfo
        setNonKeyword(conditions.nonKeyword)
        setPriceHigh(conditions.priceHigh)
        setPriceLow(conditions.priceLow)
        // The sort is applied only when sort1 is set and sortIndex finds it; -1 leaves the current
        // sort unchanged, and sortInfo is not updated here.
        if (conditions.sort1 != null) {
            val sortIndex = conditions.sortIndex()
            if (sortIndex != -1) {
                setSort(sortIndex)
            }
        }
        searchConditions.also {
            it.categId = conditions.categId
            it.selectedCategoryList = conditions.selectedCategoryList
            // Overwrites the exhibiterId that the shopInfo setter derived above with the incoming
            // value.
            it.exhibiterId = conditions.exhibiterId
            it.dealType = conditions.dealType
            it.priceHigh = conditions.priceHigh
            it.priceLow = conditions.priceLow
            it.shipFreeFlag = conditions.shipFreeFlag
            it.timeSaleFlag = conditions.timeSaleFlag
            it.nonKeyword = conditions.nonKeyword
            it.discount = conditions.discount
            it.gr = conditions.gr
            it.nonGr = conditions.nonGr
            it.escope = conditions.escope
            it.srm = conditions.srm
            it.timeSaleEnd = conditions.timeSaleEnd
            it.tag = conditions.tag
            // Runs before bplow and bphigh are copied, so the incoming bplow and bphigh values
            // replace what setPointUp wrote.
            setPointUp(conditions.isPointUp())
            it.premiumFlg = conditions.premiumFlg
            it.bplow = conditions.bplow
            it.bphigh = conditions.bphigh
            it.prefectureId = conditions.prefectureId
            // refId is always set to this fixed string, whatever the incoming conditions hold.
            it.refId = "view_search_result_refain"
            it.accFilterFlg = conditions.accFilterFlg
            it.shipment = conditions.shipment
            it.tagInfo = conditions.tagInfo
            it.focusTagInfo = conditions.focusTagInfo
            it.furusatoFlg = conditions.furusatoFlg
            it.kangenSelect = conditions.kangenSelect
            it.pppdScope = conditions.pppdScope
            it.pontaFlg = conditions.pontaFlg
        }
    }

    /**
     * Pushes the current bound texts back into searchConditions, for example after two-way binding
     * edited keywordText or nonKeywordText without going through setKeyword.
     */
    fun restoreKeyword() {
        setKeyword(keywordText)
        searchConditions.nonKeyword = nonKeywordText
    }

    fun clearNonKeyword() {
        setNonKeyword(null)
    }

    fun clearShop() {
        shopInfo = null
    }

    fun clearDealType() {
        dealTypeInfo = null
    }

    fun clearDeliveryInfo() {
        deliveryInfo = null
    }

    fun clearSortInfo() {
        sortInfo = null
    }

    /**
     * Clears only the condition fields; the private categoryList mirror keeps its last value.
     */
    fun clearCategories() {
        searchConditions.selectedCategoryList = null
        searchConditions.exCategId = null
        searchConditions.categId = null
    }

    fun updateFurusatoFlag(value: Boolean) {
        setFurusatoFlag(value)
    }

    fun updateEgiftFlag(value: Boolean) {
        setEgiftFlag(value)
    }

    fun updatePontaFlag(value: Boolean) {
        setPontaFlag(value)
    }

    /**
     * Maps the switch to a fixed scope code when on and null when off.
     */
    fun updatePppdScope(value: Boolean) {
        setPppdScope(if(value) "O" else null)
    }

    fun updateTimeSaleFlag(value: Boolean) {
        timeSaleFlag = value
    }

    fun updateTsRateLow(value: Int?) {
        tsRateLow = value
    }

    fun updateThankyouShopFlag(value: Boolean) {
        setThankyouShopFlag(value)
    }

    fun updateShipFreeFlag(value: Boolean) {
        setShipFreeFlag(value)
    }

    /**
     * Replaces the adapter's tag tree with a new list, carrying over check marks from the current
     * tag string and from the old adapter items.
     */
    fun applyTagInfoList(tagInfoList: ArrayList<SearchItem.TagInfo>) {
        if (searchConditions.isExCategIdEqual() && tagInfoList.isEmpty())  {
            // 同じカテゴリでタグ情報が空の場合は現在の状態を維持する
            return
        }
        // Marks checked tags in the new list from searchConditions.tag before copyChecked merges
        // state from the adapter's current items.
        applyCheckedTags(searchConditions.tag, tagInfoList)
        copyChecked(tagSelector?.getItems(), tagInfoList)
        // Clearing and then adding makes the new list fully replace the old items rather than
        // append to them.
        tagSelector?.clearItems()
        tagSelector?.addItems(tagInfoList)
        if (tagInfoList.isNotEmpty()) {
            hasTagInfo = true
        } else {
            hasTagInfo = false
        }
    }

    /**
     * First unchecks every tag in the list, then checks each tag whose id matches a number in the
     * comma-separated string.
     */
    private fun applyCheckedTags(tagStr: String?, list: ArrayList<SearchItem.TagInfo>) {
        list.map { t ->
            t.tagSubList?.map { ts ->
                ts.tagList?.map { u ->
                    u.isChecked = false
                }
            }
        }
        // For example "3,7" checks every tag with id 3 or 7 in any sub-list; a null string leaves
        // all tags unchecked.
        tagStr?.also {
            it.split(",").forEach { t ->
                list.forEach { taginfo ->
                    taginfo.tagSubList?.forEach { subTag ->
                        subTag.tagList?.forEach { tag ->
                            if (tag.tagId == t.toIntOrNull()) {
                                tag.isChecked = true
                            }
                        }
                    }
                }
            }
        }
    }
}
