package jp.lorbeza.usecase;

import io.reactivex.Single;

/**
 * All three lookups take their ids as Strings, not longs.
 */
public abstract interface ProductDetailUsecase {
    public abstract Single<kotlin.Unit> getItemInfo(String itemId);

    public abstract Single<kotlin.Unit> getProductDetail(String productId);

    public abstract Single<kotlin.Unit> getShopInfo(String shopId);
}
