package jp.lorbeza.usecase;

import io.reactivex.Single;

/**
 * All three take the beacon url as a String.
 */
public abstract interface ProductDetailUsecase {
    public abstract Single<kotlin.Unit> getItemInfo(String url);

    public abstract Single<kotlin.Unit> sendClickBeacon(String url);

    public abstract Single<kotlin.Unit> getShopInfo(String url);
}
