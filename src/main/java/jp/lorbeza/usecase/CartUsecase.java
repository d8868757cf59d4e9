/*
 * Declares cart operations: counting, paging by offset and limit, a summary by key, removing and
 * updating entries by cart id and index, and fetching PlatinumMatchAds for an item.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import kotlin.Unit;

import jp.lorbeza.usecase.data.Cart;
import jp.lorbeza.usecase.data.PlatinumMatchAds;

public abstract interface CartUsecase {

    public static final class DefaultImpls {
        /**
         * Bit value 2 of mask defaults category to null. Although the helper is named recommend,
         * it forwards to getPlatinumMatchAds, so mask 2 with itemId 10 calls
         * getPlatinumMatchAds(10, null); a non-null superCall throws.
         */
        public static Single recommend(CartUsecase cartUsecase, long itemId, String category, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 2) != 0) {
                    category = null;
                }
                return cartUsecase.getPlatinumMatchAds(itemId, category);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommend");
        }
    }

    Single<Integer> count();

    Single<Cart> getCart(int offset, int limit);

    Single<Unit> getCartSummary(String key);

    Single<PlatinumMatchAds> getPlatinumMatchAds(long itemId, String category);

    Single<Cart> removeCart(int cartId, Integer index);

    Single<Cart> updateCart(int cartId, int quantity, int index);
}
