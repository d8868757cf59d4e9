/*
 * Callbacks for a search ads area covering banner, coupon, item, tag and "more" clicks, beacon
 * URLs and visibility. DefaultImpls lets callers of onClickItem leave foreignKey, couponId and
 * adKind out.
 */
package jp.lorbeza.app.view.activity;

import jp.lorbeza.app.model.SearchAds;

public interface SearchAdsView {

    public final class DefaultImpls {
        // Bits 2, 5 and 6 of mask mark foreignKey, couponId and adKind as left to their default of null.
        public static void onClickItem(SearchAdsView searchAdsView, int position, long productId, String foreignKey, boolean isShow, boolean isCriteo, Integer couponId, Integer adKind, int mask, Object handler) {
            // For example, mask 36 (4 plus 32) clears foreignKey and couponId but keeps adKind,
            // and mask 0 passes every argument through as given. Other bits are ignored.
            if (handler == null) {
                if ((mask & 4) != 0) {
                    foreignKey = null;
                }
                if ((mask & 32) != 0) {
                    couponId = null;
                }
                if ((mask & 64) != 0) {
                    adKind = null;
                }
                searchAdsView.onClickItem(position, productId, foreignKey, isShow, isCriteo, couponId, adKind);
                return;
            }
            // Reached only when handler is non-null, before any view call is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClickItem");
        }
    }

    void onClickBanner(String url);

    void onClickCoupon(SearchAds.CouponAdsInfo couponInfo, int position);

    void onClickItem(int position, long productId, String foreignKey, boolean isShow, boolean isCriteo, Integer couponId, Integer adKind);

    void onClickBeacon(String url);

    void onClickMore();

    void onViewBeacon(String url);

    void onClickTag(String word);

    void setAdsVisible(boolean isVisible);
}
