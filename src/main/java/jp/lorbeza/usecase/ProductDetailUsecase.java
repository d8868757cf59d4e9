package jp.lorbeza.usecase;

import io.reactivex.Single;

/**
 * All three lookups take their ids as Strings, not longs.
 */
public abstract interface ProductDetailUsecase {
    public abstract Single<K5.k_2> getItemInfo(String itemId);

    public abstract Single<K5.k_2> getProductDetail(String productId);

    public abstract Single<K5.k_2> getShopInfo(String shopId);
}
