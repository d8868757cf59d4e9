/*
 * Static injectors that each assign one use case (category, favorite or item ranking) to a
 * RankingTabFragment field. They are independent and can run in any order.
 */
package jp.lorbeza.app.view.home.tabs.ranking;

import jp.lorbeza.app.usecase.CategoryUseCase;
import jp.lorbeza.usecase.ItemRankingUserUsecase;
import jp.lorbeza.usecase.FavoriteUsecase;

public final class RankingTabFragmentInjector {
    public static void injectCategoryUseCase(RankingTabFragment instance, CategoryUseCase categoryUsecase) {
        instance.categoryUsecase = categoryUsecase;
    }

    public static void injectFavoriteUsecase(RankingTabFragment instance, FavoriteUsecase favoriteUsecase) {
        instance.favoriteUsecase = favoriteUsecase;
    }

    /**
     * The ItemRankingUserUsecase is stored under the shorter field name rankingUsecase.
     */
    public static void injectItemRankingUserUsecase(RankingTabFragment instance, ItemRankingUserUsecase rankingUsecase) {
        instance.rankingUsecase = rankingUsecase;
    }
}
