/*
 * Builds a SearchItemResultViewModel from nine constructor dependencies. loggingUseCase is not
 * among them and is set afterwards by SearchItemResultViewModelInjector.
 */
package jp.lorbeza.app.viewmodel;

import analytics.PreferenceStore;
import analytics.RemoteConfigProvider;
import analytics.UserStateStore;

import android.content.Context;

import di.InjectionFactory;

import jp.lorbeza.app.usecase.CampaignListUseCase;
import jp.lorbeza.app.usecase.CriteoAdsUseCase;
import jp.lorbeza.app.usecase.SearchAdsUseCase;
import jp.lorbeza.app.usecase.SearchItemUseCase;
import jp.lorbeza.usecase.ProductDetailUsecase;

public final class SearchItemResultViewModelFactory implements InjectionFactory {
    /**
     * Passes all nine arguments through in the order received and returns a new instance on each
     * call; the factory keeps no state or cache. The recommendUseCase argument is a
     * SearchAdsUseCase.
     */
    public static SearchItemResultViewModel newInstance(SearchItemUseCase itemUseCase, CampaignListUseCase campaignListUseCase, SearchAdsUseCase recommendUseCase, CriteoAdsUseCase criteoAdsUseCase, ProductDetailUsecase criteoBeaconUseCase, RemoteConfigProvider remoteConfigService, UserStateStore userService, PreferenceStore preferenceService, Context context) {
        return new SearchItemResultViewModel(itemUseCase, campaignListUseCase, recommendUseCase, criteoAdsUseCase, criteoBeaconUseCase, remoteConfigService, userService, preferenceService, context);
    }
}
