/*
 * Extension that shows the campaign banner by loading the given banner URL.
 */
package jp.lorbeza.app.view.customview.itemdetail

fun CampaignBannerView.showBannerText(bannerUrl: String?) {
    loadBanner(bannerUrl)
}
