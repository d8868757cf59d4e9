package jp.lorbeza.usecase

import analytics.PointRallyApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each call fetches on the io scheduler and delivers on the Android main thread, so subscribers
 * can update views directly. sendClickBeacon, getShopInfo and getItemInfo map to sendBeacon and
 * the rally detail and entry fetches.
 */
class ExternalServerRxUseCase(
    private val externalServerService: PointRallyApi
) : ProductDetailUsecase {

    override fun sendClickBeacon(url: String): Single<Unit> =
        externalServerService.sendBeacon(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getShopInfo(url: String): Single<Unit> =
        externalServerService.fetchRallyDetail(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getItemInfo(url: String): Single<Unit> =
        externalServerService.fetchRallyEntry(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
