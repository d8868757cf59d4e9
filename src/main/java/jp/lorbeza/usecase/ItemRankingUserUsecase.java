/*
 * Declares a paged user ranking query returned as a Single<ItemRankingUser>; page and limit are
 * nullable Integers, and DefaultImpls gives defaults for all three arguments.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import jp.lorbeza.usecase.data.ItemRankingUser;

public abstract interface ItemRankingUserUsecase {

    public static final class DefaultImpls {
        /**
         * The three mask bits 1, 2 and 4 each default one argument in order: page and limit to
         * null and rankingPeriod to WEEKLY. Mask 7 gives user(null, null, WEEKLY), and a non-null
         * superCall throws.
         */
        public static Single user(ItemRankingUserUsecase itemRankingUserUsecase, Integer page, Integer limit, ItemRankingUser.RankingPeriod rankingPeriod, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 1) != 0) {
                    page = null;
                }
                if ((mask & 2) != 0) {
                    limit = null;
                }
                if ((mask & 4) != 0) {
                    rankingPeriod = ItemRankingUser.RankingPeriod.WEEKLY;
                }
                return itemRankingUserUsecase.user(page, limit, rankingPeriod);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: user");
        }
    }

    Single<ItemRankingUser> user(Integer page, Integer limit, ItemRankingUser.RankingPeriod rankingPeriod);
}
