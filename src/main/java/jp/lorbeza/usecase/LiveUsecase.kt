/*
 * Declares the live-streaming use cases as RxJava Single or Observable calls, covering paged
 * lists, feature detail, information, reservations, points, item and status streams, and a refresh
 * trigger. It also holds the sort parameter type with two fixed option lists, each pairing a
 * Japanese label with a sort code string.
 */
package jp.lorbeza.usecase

import io.reactivex.Observable
import io.reactivex.Single
import jp.lorbeza.usecase.data.Information
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList
import jp.lorbeza.usecase.data.LivePoint
import jp.lorbeza.usecase.data.LiveReserve

interface LiveUsecase {

    /**
     * perPage defaults to null so callers may omit it.
     */
    fun fetchLiveList(page: Long, listType: LiveList.ListType, sortParam: LiveSortParam, perPage: Int? = null): Single<LiveList>
    fun fetchLiveFeature(LiveID: Long): Single<LiveFeature.Live>
    fun fetchInformation(): Single<Information>
    fun observeLiveItems(category: String, sort: String, liveID: Boolean): Observable<Unit>
    fun refresh()

    fun fetchReservedLive(LiveID: Long): Single<LiveReserve>
    fun fetchLiveReserve(LiveID: Long): Single<LiveReserve>

    fun fetchLivePoint(): Single<LivePoint>

    fun observeLiveStatus(): Observable<String>

    /**
     * The default sort "3" is the first entry in both option lists, and position 0 is that entry's
     * index.
     */
    data class LiveSortParam(val sort: String = "3", val position: Int = 0) {

        object LiveSortOptionsByRecent{
            val options = listOf(
                LiveUsecase.LiveSortParam.Item(
                    "おすすめ順",
                    "3",

                ),
                LiveUsecase.LiveSortParam.Item(
                    "人気順",
                    "4",

                ),
                LiveUsecase.LiveSortParam.Item(
                    "配信日が新しい順",
                    "2",

                ),
                LiveUsecase.LiveSortParam.Item(
                    "配信日が古い順",
                    "1",

                )
            )
        }

        // Uses the same four codes as LiveSortOptionsByRecent, but "1" comes before "2" here and
        // both carry different labels.
        object LiveSortOptionsByDelivery{
            val options = listOf(
                LiveUsecase.LiveSortParam.Item(
                    "おすすめ順",
                    "3",

                ),
                LiveUsecase.LiveSortParam.Item(
                    "人気順",
                    "4",

                ),
                LiveUsecase.LiveSortParam.Item(
                    "配信日が早い順",
                    "1",

                ),
                LiveUsecase.LiveSortParam.Item(
                    "配信日が遅い順",
                    "2",

                )
            )
        }

        // param is nullable, though every listed option supplies a code.
        data class Item(
            val label: String,
            val param: String?,
        )
    }
}
