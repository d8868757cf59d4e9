package navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import jp.lorbeza.app.constant.SearchType
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.view.activity.SearchItemConditionDealActivity
import jp.lorbeza.app.view.activity.SearchItemConditionDeliveryActivity
import jp.lorbeza.app.view.activity.SearchItemConditionShopActivity
import jp.lorbeza.app.view.activity.SearchItemConditionSortActivity
import jp.lorbeza.app.view.activity.SearchKeywordActivity

/**
 * Opens the screens of a search. The condition pickers answer the fragment under the request
 * codes SearchDetailFragment.onActivityResult reads: 102 deal type, 103 shop, 104 shipment,
 * 105 sort; the keyword screen answers the results screen under 106.
 */
class SearchNavigator(private val activity: Activity) {

    fun openResults(fragment: Fragment, searchConditions: SearchConditions) {
        SearchItemConditionDealActivity.start(fragment, searchConditions, 102)
    }

    fun openTags(fragment: Fragment, searchConditions: SearchConditions) {
        SearchItemConditionShopActivity.launch(fragment, searchConditions, 103)
    }

    fun openCategories(fragment: Fragment) {
        SearchItemConditionDeliveryActivity.start(fragment, 104)
    }

    fun openShops(fragment: Fragment) {
        SearchItemConditionSortActivity.launch(fragment, 105)
    }

    fun openKeywordSearch(keyword: String?) {
        SearchKeywordActivity.startForResult(activity, SearchType.OTHER, 106, keyword, SearchKeywordActivity.FromActivity.SEARCH_RESULT)
    }
}
