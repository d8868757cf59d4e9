/*
 * Callbacks an item detail screen offers to whatever drives it. They cover progress and error
 * display, content updates, navigation to related screens, favorites, sharing and live streams.
 * Implementations receive plain values or ItemDetailData, with no return values.
 */
package jp.lorbeza.app.view.activity;

import android.view.View;

import jp.lorbeza.app.data.ItemDetailData;
import jp.lorbeza.app.data.PremiumRegisterFlow;
import jp.lorbeza.app.model.Item;
import jp.lorbeza.usecase.data.LiveFeature;

public interface ItemDetailView {

    void dismissDialog();

    void finishScreen();

    void hideBottomBar();

    void hideProgress();

    void onClickCampaignBanner(String bannerUrl, String entryUrl);

    void onClickEntryCampaignInfo(ItemDetailData data);

    /**
     * Both this method and onClickNonPremiumRegister carry a target URL together with the exhibit
     * id it concerns.
     */
    void onClickHowToButton(String url, long seqExhibitId);

    void onClickNonPremiumRegister(String url, long seqExhibitId);

    void onClickPremiumInfo(ItemDetailData data);

    void onClickRealPrice();

    void onClickReviewInfo();

    void onFavoriteAdded(long sellerId);

    void onRefresh();

    void onScrollPosition(int position);

    void openExhibit(String foreignKey, long itemId);

    void openRelatedItem(long productId);

    void openReview(long itemId, String itemNo);

    void openSellerInquiry(long sellerId, String itemName);

    void openShopItem(String foreignKey, long shopId);

    void openUrl(String url);

    void refreshFavoriteState();

    void reloadPage();

    void setFavoriteEnabled(boolean enabled);

    void shareItem(String itemName, String itemUrl);

    void showBanner(Item.CommonDispInfo.BannerInfo bannerInfo);

    void showEmptyState();

    void showErrorScreen();

    /**
     * showItemDetail and updateItemDetail take the same ItemDetailData type.
     */
    void showItemDetail(ItemDetailData items);

    void showMessage(String message);

    void showNotice();

    void showProgress();

    /**
     * Four plain values are passed through; this interface fixes no range for them.
     */
    void showSkuSelection(int sku, int preSku, int rank, boolean showOption);

    void showTabAt(int index);

    /**
     * The anchor view comes first, followed by four int indexes.
     */
    void showTooltipAt(View anchorView, int itemIndex, int typeIndex, int editText, int dealPosition);

    void startLiveStream(LiveFeature.Live live);

    void startPremiumRegister(PremiumRegisterFlow flow);

    void updateItemDetail(ItemDetailData items);
}
