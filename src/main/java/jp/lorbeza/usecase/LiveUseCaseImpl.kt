/*
 * Implements the live use case by calling the mall API and mapping its responses into the use
 * case's data types, tagging most requests with a referer resolved from LiveRefStore. The SDK
 * token path reads a token from the disk cache, falls back to posting the stored advertising id
 * when the cache gives nothing, and caches the new token. refresh clears that entry, so the next
 * observeLiveStatus asks the server again. Reserve and cancel responses have their raw status
 * converted through ReserveStatus.from.
 */
package jp.lorbeza.usecase

import analytics.MallApi
import analytics.PreferenceStore
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.lorbeza.service.model.SdkTokenRequest
import jp.lorbeza.usecase.cache.DiskCache
import jp.lorbeza.usecase.cache.DiskCache.DiskCacheKey
import jp.lorbeza.usecase.data.Information
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList
import jp.lorbeza.usecase.data.LivePoint
import jp.lorbeza.usecase.data.LiveReferer
import jp.lorbeza.usecase.data.LiveReserve
import jp.lorbeza.usecase.transformer.ObservableResponseTransformer
import jp.lorbeza.util.LiveRefStore

class LiveUseCaseImpl(
        private val appServerService: MallApi,
        private val preferenceService: PreferenceStore,
        private val diskCache: DiskCache,
        private val itemCreator: ItemCreator
) : LiveUsecase {

    /**
     * A new Observable is built on each access, and the preference read runs on the io scheduler
     * only when it is subscribed, not when the property is read.
     */
    private val advertisingId: Observable<String>
        get() = Observable.create<String> { emitAdvertisingId(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

    private fun emitAdvertisingId(it: ObservableEmitter<String>) {
        val advertisingId = preferenceService.getAdId()
        // An empty stored id fails the stream, so requestToken is never reached with an empty id.
        if (advertisingId.isNotEmpty()) {
            it.onNext(advertisingId)
        } else {
            it.onError(IllegalStateException("not exist AdvertisingId"))
        }
        it.onComplete()
    }

    private fun getToken2(token: String?): Observable<String> {
        // A non-empty cached token is emitted as it is, while a null or empty one leads to a
        // network request keyed by the advertising id.
        return if (!token.isNullOrEmpty()) Observable.create { emitToken(token!!, it) }
        else advertisingId.flatMap { requestToken(it) }
    }

    private fun emitToken(token: String, it: ObservableEmitter<String>) {
        it.onNext(token)
        it.onComplete()
    }

    private fun requestToken(adId: String): Observable<String> =
            appServerService.postSdkToken(SdkTokenRequest(adId))
                    .map { it["token"].orEmpty() }
                    .compose(ObservableResponseTransformer())
                    .doOnNext {
                        // Cache the SDK token for 7 days
                        diskCache.put<String>(DiskCacheKey.SDK_TOKEN_KEY, it, 604800000L, TimeUnit.MILLISECONDS)
                    }

    override fun fetchLiveReserve(liveId: Long): Single<LiveReserve> {
        val referer = LiveRefStore.resolveReferer(LiveReferer.LIVE_RESERVE_CANCEL)
        return appServerService.cancelLiveReserve(liveId, referer).map { LiveReserve(LiveReserve.ReserveStatus.from(it.status), it.message) }
    }

    override fun fetchLivePoint(): Single<LivePoint> {
        return appServerService.postLivePoint().map { LivePoint(it.status, it.message) }
    }

    override fun observeLiveStatus(): Observable<String> =
            diskCache.get<String>(DiskCacheKey.SDK_TOKEN_KEY)
                    .toObservable()
                    .onErrorReturn { "" }
                    .flatMap { getToken2(it) }

    override fun fetchReservedLive(liveId: Long): Single<LiveReserve> {
        val referer = LiveRefStore.resolveReferer(LiveReferer.LIVE_RESERVE)
        return appServerService.reserveLive(liveId, referer).map { LiveReserve(LiveReserve.ReserveStatus.from(it.status), it.message) }
    }

    override fun refresh() {
        // Only the token entry is removed, so the next observeLiveStatus has to request a new
        // token.
        diskCache.remove(DiskCacheKey.SDK_TOKEN_KEY)
    }

    override fun fetchLiveList(page: Long, listType: LiveList.ListType, sortParam: LiveUsecase.LiveSortParam, perPage: Int?): Single<LiveList> {
        val referer = LiveRefStore
                .resolveReferer(
                        when (listType) {
                            LiveList.ListType.DURING -> LiveReferer.LIVE_LIST
                            LiveList.ListType.SCHEDULE -> LiveReferer.LIVE_LIST_SCHEDULE
                        }
                )
        // Status ids are joined with commas, so ids 1 and 2 are sent as "1,2".
        return appServerService.fetchLiveList(page, listType.status.map { it.id }.joinToString(","), sortParam.sort.toInt(), perPage, referer)
                .map {
                    // A missing pagination yields a Pagination whose fields are all null, and
                    // missing lives yield an empty list.
                    LiveList(LiveList.Pagination(it.pagination?.page,
                            it.pagination?.perPage,
                            it.pagination?.total,
                            it.pagination?.hasNext,
                            it.pagination?.hasPrev), it.lives?.map { LiveFeature.Live.create(it, itemCreator) } ?: listOf())
                }
    }

    override fun fetchInformation(): Single<Information> {
        // The category argument is fixed to "live", and each entry keeps only its image and link
        // URLs.
        return appServerService.fetchInformation("live")
                .map {
                    Information(it.informationList.map {
                        Information.Info(it.imageUrl, it.linkUrl)
                    })
                }
    }

    override fun fetchLiveFeature(liveId: Long): Single<LiveFeature.Live> {
        val referer = LiveRefStore.resolveReferer(LiveReferer.LIVE_DETAIL)
        return appServerService.fetchLiveDetail(liveId, referer)
                .map { LiveFeature.Live.create(it.live, itemCreator) }
    }

    override fun observeLiveItems(liveStatus: String, liveId: String, archive: Boolean): Observable<Unit> {
        // The placeholders are replaced in order. For example, liveStatus "S", liveId "12", ad id
        // "X" and archive true give "S,live_id=12_uukey=X_arch_Y_a".
        val uukey = "liveStatus,live_id=liveId_uukey=advertisingId_arch_archive_a"
                .replace("liveStatus", liveStatus)
                .replace("liveId", liveId)
                .replace("advertisingId", preferenceService.getAdId())
                .replace("archive", if (archive) "Y" else "N")
        // Each response body is discarded and mapped to Unit, so subscribers learn only that the
        // request finished or failed.
        return appServerService.fetchLiveLog(uukey).map { }
    }
}
