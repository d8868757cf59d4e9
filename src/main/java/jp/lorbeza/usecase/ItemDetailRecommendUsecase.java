/*
 * Fetches item detail recommendations keyed by item code, category id and shop id, as one Single.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import jp.lorbeza.usecase.data.ItemDetailRecommendList;

public abstract interface ItemDetailRecommendUsecase {
    public abstract Single<ItemDetailRecommendList> platinumMatchPrRecommend(long itemCode, String categoryId, String shopId);
}
