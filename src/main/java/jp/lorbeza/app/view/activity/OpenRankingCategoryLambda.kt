/*
 * Reacts to loaded top tabs by opening HomeActivity on its ranking tab, using the category id
 * embedded in the URL and passing the analytics event info along.
 */
package jp.lorbeza.app.view.activity

import app.tabs.RankingTabItem
import app.tabs.TopTabs
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.view.home.HomeActivity

class OpenRankingCategoryLambda(private val url: String, private val activity: WebViewActivity, private val info: GaEventInfo): (TopTabs) -> Unit {
    override fun invoke(topTab: TopTabs) {
        with(topTab) {
            tabList.forEach {
                if (it is RankingTabItem) {
                    // The +9 skips the eight letters of "category" plus the following slash, so
                    // ".../category/12/ranking" yields "12".
                    val id = url.substring(url.indexOf("category") + 9, url.indexOf("/ranking"))
                    HomeActivity.startWithTabPosition(
                        activity,
                        HomeActivity.TabPosition.RANKING,
                        "ranking_category_option",
                        id.toInt(),
                        info
                    )
                }
            }
        }
    }
}
