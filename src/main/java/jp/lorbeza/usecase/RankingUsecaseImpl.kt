package jp.lorbeza.usecase

import analytics.MallApi
import io.reactivex.Single
import jp.lorbeza.usecase.data.ItemRankingUser

class RankingUsecaseImpl(
    private val appServerService: MallApi,
    private val itemCreator: ItemCreator): ItemRankingUserUsecase {



    override fun user(categId: Int?, limit: Int?,period: ItemRankingUser.RankingPeriod): Single<ItemRankingUser> {
        // A null categId falls back to category 80, while a null limit is passed on unchanged.
        return appServerService.fetchRankingUser(period.code, categId ?: 80, limit)
            .map {
                // The category name comes from the response, not from categId.
                return@map ItemRankingUser(it.currentCategoryInfo.categName, it.items.map { item -> itemCreator.toListItemFromSimple(
                    item
                ) })
            }
    }
}
