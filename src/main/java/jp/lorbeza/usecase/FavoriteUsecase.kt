/*
 * Declares the favorites use case, where every operation returns an RxJava Single. It covers
 * adding and removing list and horizon items, paging shops and favorite items by offset and limit,
 * and refreshing or updating one shop's info. FavoriteSearchParam carries the sort key and an
 * optional exhibiter id for fetchFavoriteItems. SortOptions lists the label and param pairs that
 * can be offered for that sort.
 */
package jp.lorbeza.usecase

import io.reactivex.Single
import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.ItemFavorite
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.Shops

interface FavoriteUsecase {

    fun addFavorite(listItem: ListItem): Single<ListItem>

    fun removeFavorite(listItem: ListItem): Single<ListItem>

    fun fetchShops(offset: Int, limit: Int): Single<Shops>

    fun refreshShopInfo(shopInfo: Shops.ShopInfo): Single<Shops.ShopInfo>

    fun fetchFavoriteItems(
        offset: Int,
        limit: Int,
        searchParam: FavoriteSearchParam?
    ): Single<ItemFavorite>

    fun updateShopInfo(shopInfo: Shops.ShopInfo): Single<Shops.ShopInfo>

    fun addHorizonFavorite(horizonListItem: HorizonListItem): Single<HorizonListItem>

    fun removeHorizonFavorite(horizonListItem: HorizonListItem): Single<HorizonListItem>

    /**
     * The default sort value "regist_D" is the same as the param of the first entry in
     * SortOptions.options.
     */
    data class FavoriteSearchParam(
        val sort: String = "regist_D",
        val exhibiterId: Int? = null
    ) {
        class Item(
            val label: String,
            val param: String?,
        ) {
            /**
             * Two Items are equal when both label and param match, and two null params count as a
             * match, so an Item can be compared or used as a key even though it is not a data
             * class.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as Item
                if (label != other.label) return false
                if (param != other.param) return false
                return true
            }

            override fun hashCode(): Int {
                var result = label.hashCode()
                // A null param adds 0, so Item("a", null) hashes to 31 times "a".hashCode(), the
                // same value as any other Item with that label and a null param.
                result = 31 * result + (param?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String = "Item(label=$label, param=$param)"
        }

        object SortOptions {
            /**
             * Each param here is a possible value for FavoriteSearchParam.sort, and the list order
             * is the order in which the options appear.
             */
            val options = listOf(
                Item(
                    "登録日が新しい順",
                    "regist_D"
                ),
                Item(
                    "登録日が古い順",
                    "regist_A"
                ),
                Item(
                    "価格の高い順",
                    "price_D"
                ),
                Item(
                    "価格の安い順",
                    "price_A"
                )
            )
        }
    }
}
