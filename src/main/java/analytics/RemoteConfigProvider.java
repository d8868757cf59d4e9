/*
 * Exposes typed sections of a remote configuration, one getter per RemoteConfig nested type, and
 * each getter returns its section directly rather than asynchronously.
 */
package analytics;

import io.reactivex.Observable;

import jp.lorbeza.service.model.RemoteConfig;

public interface RemoteConfigProvider {
    RemoteConfig.Notices getNotices();

    RemoteConfig.FlagshipBanners getFlagshipBanners();

    RemoteConfig.TopConceptBanner getTopConceptBanner();

    /**
     * Only this getter declares the checked IllegalAccessException, so every caller must catch it
     * or rethrow it.
     */
    RemoteConfig.TopTabCategories getTopTabCategories() throws IllegalAccessException;

    RemoteConfig.TopTabItems getTopTabItems();

    /**
     * Returns the same TopTabItems type as getTopTabItems, so only the method name tells the two
     * sections apart.
     */
    RemoteConfig.TopTabItems getTopTabBanners();

    RemoteConfig.SearchCriteo getSearchCriteo();

    RemoteConfig.TopLiveTVNotice getTopLiveTvNotice();

    RemoteConfig.LiveTVNotices getLiveTvNotices();

    RemoteConfig.HomeTopPointbackAffiliate getHomeTopPointbackAffiliate();

    RemoteConfig.VersionUp getVersionUp();

    RemoteConfig.PointCarrierLink getPointCarrierLink();

    RemoteConfig.SearchAdSetting getSearchAdSetting();

    RemoteConfig.SearchDetailThankyouHelp getSearchDetailThankyouHelp();

    RemoteConfig.HomeLoginPontaOffer getHomeLoginPontaOffer();

    RemoteConfig.HomeCriteo getHomeCriteo();

    RemoteConfig.ShoppingPrivilegeProgram getShoppingPrivilegeProgram();

    RemoteConfig.SmartPremiumAdmissionStatusLink getSmartPremiumAdmissionStatusLink();

    RemoteConfig.ItemDetailModalSmartPremiumMessage getItemDetailModalSmartPremiumMessage();

    RemoteConfig.ItemDetailOtherPointAdditionMessage getItemDetailOtherPointAdditionMessage();

    /**
     * Emits RemoteConfigProvider instances, so subscribers read sections through these getters on
     * the emitted value.
     */
    Observable<RemoteConfigProvider> observeConfig();
}
