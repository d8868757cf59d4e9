/*
 * Connects a live-player SDK to the app. It builds listener objects that the player calls back
 * into and turns those callbacks into Rx streams the screen subscribes to. Log callbacks are
 * forwarded to event trackers and usecase reports. `live` is shared state: the listeners, the
 * product list and the share URL all read it, and preFetchLive or productsObservable replace it
 * whenever a fetch succeeds. Assign `live` and `view` before any callback fires; every
 * asynchronous subscription is held by one CompositeDisposable that dispose releases.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import analytics.PreferenceStore
import app.check.callback.CheckEventListener
import app.check.callback.DialogEventListener
import app.check.callback.ExtendedDialogListener
import app.check.event.BannerShowEvent
import app.check.event.BannerTapEvent
import app.check.event.LiveEvent
import app.check.event.LiveLeaveEvent
import app.check.event.LiveViewEvent
import app.check.event.PipEndEvent
import app.check.event.PipStartEvent
import app.check.event.ProductSelectEvent
import app.check.event.ProductViewEvent
import live.LiveListener
import app.common.showShortToast
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.IntentAction
import jp.lorbeza.app.constant.ProgramConstant
import jp.lorbeza.app.live.LiveSDKError
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.service.NetworkTypeSource
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.data.resource.entity.CheckShare
import tv.every.check.sdk.data.resource.entity.CheckVideoQuality

class ProgramPlayViewModel(
    private val appContext: Context,
    private val liveUseCase: LiveUsecase,
    private val preferenceService: PreferenceStore,
    private val telephoneService: NetworkTypeSource
) {
    /**
     * Each subject is private and exposed only through hide(), so subscribers can observe events
     * but never push them. A PublishSubject replays nothing, so a subscriber sees only events
     * emitted after it subscribes.
     */
    private val productItemClickSubject = PublishSubject.create<Pair<Long, Long>>()
    private val bannerClickSubject = PublishSubject.create<Pair<Long, String>>()
    private val liveDetailItemClickSubject = PublishSubject.create<LiveFeature.Live>()
    private val closeClickSubject = PublishSubject.create<Unit>()
    private val liveErrorSubject = PublishSubject.create<LiveSDKError>()
    private val linkClickSubject = PublishSubject.create<Uri>()
    /**
     * Holds every subscription started here. After dispose() runs, RxJava disposes anything added
     * later at once, so callbacks that arrive afterwards start no work.
     */
    private val disposables = CompositeDisposable()

    /**
     * Must be assigned before the listeners, productsObservable, buildShareUrl or preFetchLive
     * read it, otherwise UninitializedPropertyAccessException is thrown. Successful fetches
     * overwrite it with newer data.
     */
    lateinit var live: LiveFeature.Live
    /**
     * Snackbar anchor for showMessageFor; it must be assigned before a point response arrives.
     */
    lateinit var view: View

    val productItemClicks: Observable<Pair<Long, Long>>
        get() = productItemClickSubject.hide()

    val linkClicks: Observable<Uri>
        get() = linkClickSubject.hide()

    val liveDetailItemClicks: Observable<LiveFeature.Live>
        get() = liveDetailItemClickSubject.hide()

    val liveErrors: Observable<LiveSDKError>
        get() = liveErrorSubject.hide()

    val bannerClicks: Observable<Pair<Long, String>>
        get() = bannerClickSubject.hide()

    val closeClicks: Observable<Unit>
        get() = closeClickSubject.hide()

    /**
     * ViewModelが保持する[LiveUsecase]をリフレッシュする
     */
    fun releaseUseCase() {
        liveUseCase.refresh()
    }

    /**
     * プレイヤーのイベントを受け取るListenerの生成
     */
    fun createLiveListener(): LiveListener {
        // Each call returns a new listener, but every one shares this object's subjects,
        // disposables and `live`.
        return object : LiveListener {
            override fun onProductClicked(exhibitId: Long, sequenceExhibitId: Long) {
                productItemClickSubject.onNext(Pair(exhibitId, sequenceExhibitId))
            }

            override fun onLinkClicked(bannerId: Long, linkUrl: String) {
                bannerClickSubject.onNext(Pair(bannerId, linkUrl))
            }

            /**
             * The sequenceExhibitId argument is not used; subscribers receive whatever `live`
             * holds at the moment of the click.
             */
            override fun onLiveDetailItemClicked(sequenceExhibitId: Long) {
                liveDetailItemClickSubject.onNext(live)
            }

            override fun onProductsButtonClicked(
                onNext: (products: Array<CheckProduct>) -> Unit,
                onError: () -> Unit
            ) {
                disposables.add(productsObservable.subscribe({
                    // An empty list still reaches onNext as an empty array, and the toast only
                    // tells the user there is nothing to show. A failed fetch calls the SDK's
                    // onError instead.
                    if (it.isEmpty()) {
                        appContext.showShortToast(R.string.live_product_empty_error)
                    }
                    onNext(it.toTypedArray())
                }, {
                    onError()
                }))
            }

            override fun onShareButtonClicked(): CheckShare {
                return CheckShare(live.title, buildShareUrl())
            }

            override fun onCloseClicked() {
                closeClickSubject.onNext(Unit)
            }

            override fun onError(liveSdkError: LiveSDKError) {
                liveErrorSubject.onNext(liveSdkError)
            }
        }
    }

    /**
     * ログイベントを受け取るListenerの生成
     */
    fun createLiveLogListener(): CheckEventListener {
        return object : CheckEventListener {
            override fun onLiveEventLog(checkLiveEventLogParams: LiveEvent) {
                EventTracker.ActionEventLogger.logLiveEventTap(checkLiveEventLogParams)
            }

            override fun onLiveViewLog(checkLiveViewLogParams: LiveViewEvent) {
                // Order on view start: request points, log the start, report network type, tag the
                // page, then send the "playstart" report. The report's result and errors are
                // discarded by the empty handlers.
                fetchLivePointFor(checkLiveViewLogParams.liveId)
                EventTracker.ScreenEventLogger.logLiveStart(checkLiveViewLogParams)
                sendNetworkTypeFor(checkLiveViewLogParams)
                AnalyticsTracker.setPageName("live_play")

                disposables.add(liveUseCase.observeLiveItems("playstart", checkLiveViewLogParams.liveId.toString(), checkLiveViewLogParams.isArchive)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { }))
            }

            override fun onLiveLeaveLog(checkLiveLeaveLogParams: LiveLeaveEvent) {
                EventTracker.ActionEventLogger.logLiveLeaveTap(checkLiveLeaveLogParams)

                // The same report as on view start, sent with "playend"; its outcome is likewise
                // discarded.
                disposables.add(liveUseCase.observeLiveItems("playend", checkLiveLeaveLogParams.liveId.toString(), checkLiveLeaveLogParams.isArchive)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { }))
            }

            override fun onBannerShowLog(checkBannerShowLogParams: BannerShowEvent) {
                EventTracker.ScreenEventLogger.logLiveBannerView(checkBannerShowLogParams.liveId, checkBannerShowLogParams.isArchive)
            }

            /**
             * The remaining SDK log callbacks are accepted and do nothing.
             */
            override fun onLiveProductViewLog(checkLiveProductViewLogParams: ProductViewEvent) = Unit
            override fun onPiPEndLog(checkPiPEndLogParams: PipEndEvent) = Unit
            override fun onPiPStartLog(checkPiPStartLogParams: PipStartEvent) = Unit
            override fun onBannerTapLog(checkBannerTapLogParams: BannerTapEvent) = Unit
            override fun onLiveProductSelectLog(checkLiveProductSelectLogParams: ProductSelectEvent) = Unit
        }
    }

    fun createDialogListener(): DialogEventListener {
        return object : DialogEventListener {
            override fun onCancel(dialog: DialogInterface?) {}
            override fun onDismiss(dialog: DialogInterface?) {}
        }
    }

    fun createShareListener(): ExtendedDialogListener {
        return object : ExtendedDialogListener {
            override fun onUriOpened(uri: Uri) {
                linkClickSubject.onNext(uri)
            }

            override fun onCancel(dialog: DialogInterface?) {

            }

            override fun onDismiss(dialog: DialogInterface?) {

            }

            /**
             * The first value is the regulation HTML built from the app context; the second is
             * returned as the constant 1.
             */
            override fun onCreate(): Pair<String, Int> {
                return Pair(ProgramConstant.buildRegulationHtml(appContext), 1)
            }
        }
    }

    /**
     * When `live` already carries items, they are emitted synchronously on the subscribing thread
     * with no network call. Otherwise the feature is fetched and stored in `live`, so the next
     * call takes the cached branch, and its items are mapped. Example: empty items, fetch returns
     * 3 items, `live` is replaced, 3 products are emitted.
     */
    private val productsObservable: Single<List<CheckProduct>>
        get() = if (live.items.isNotEmpty())
            Single.create { emitProducts(it) }
        else
            liveUseCase.fetchLiveFeature(live.liveId)
                .compose(ErrorResponseTransformer<LiveFeature.Live>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess{ live = it }
                .map { it.items.toCheckProducts() }

    private fun emitProducts(emitter: SingleEmitter<List<CheckProduct>>) {
        emitter.onSuccess(live.items.toCheckProducts())
    }

    /**
     * lotNumber takes seqExhibitId, a missing image URL becomes an empty string, and the price is
     * converted with toInt().
     */
    private fun List<ListItem>.toCheckProducts(): List<CheckProduct> {
        return map {
            CheckProduct(
                lotNumber = it.seqExhibitId,
                imageUrl = it.imageUrl ?: "",
                name = it.name,
                price = it.price.toInt(),
                shopName = it.shop.shopName,
                sale = getSale(it)
            )
        }
    }

    /**
     * When isSale() is true but timeSale is null, originalPrice falls back to 0.
     */
    private fun getSale(it: ListItem): CheckProduct.Sale? {
        return if (it.isSale()) {
            CheckProduct.Sale(
                originalPrice = (it.timeSale?.usualPrice ?: 0).toInt(),
                message = appContext.getString(R.string.sale)
            )
        } else {
            null
        }
    }

    /**
     * Picks the enum constant whose ordinal equals the stored id; a stored 1 gives the second
     * declared constant. If no constant matches, first throws NoSuchElementException.
     */
    val videoQuality: CheckVideoQuality
        get() {
            val qualityIndex = preferenceService.getLiveQualityId()
            return CheckVideoQuality.values().first { it.ordinal == qualityIndex }
        }

    /**
     * The query carries the live id and a fixed tracker parameter and is appended after the host
     * from IntentAction.LIVE_CM_PROGRAM. With liveId 42 the query starts with "?id=42&".
     */
    fun buildShareUrl(): String {
        val query =
            "?id=${live.liveId}&adj_t=YOUR_ADJUST_TRACKER_TOKEN"

        return "https://links.example/${IntentAction.LIVE_CM_PROGRAM.host}$query"
    }

    /**
     * The CompositeDisposable cannot be reused afterwards, so this instance should not start new
     * work after this call.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * LIVEポイントを取得し、メッセージを表示する
     */
    private fun fetchLivePointFor(liveId: Long) {
        // On success, shows the response message (nothing if it is null) and logs its status
        // together with liveId. On any error, shows the fixed point-error string instead.
        disposables.add(liveUseCase.fetchLivePoint()
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showMessageFor(it.message)
                EventTracker.ScreenEventLogger.logRewardPointsStatus(liveId, it.status)
            }, { showMessageFor(appContext.getString(R.string.live_occur_point_api_error)) }))
    }

    private fun showMessageFor(message: String?) {
        // A null message produces no snackbar, so a point response without text stays silent.
        if (message == null) return
        ViewHelper.showSnackbar(view, message)
    }

    /**
     * ネットワーク状態を取得、送信する
     */
    private fun sendNetworkTypeFor(tempLog: LiveViewEvent) {
        // Logs the view event together with the fetched network type. Both subscription and
        // delivery run on the main thread.
        disposables.add(telephoneService
            .fetchNetworkType()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{ EventTracker.ScreenEventLogger.logLiveNetworkState(tempLog, it) })
    }

    /**
     * 対象ライブのデータを事前に取得する
     */
    fun preFetchLive() {
        // Refreshes `live` so later product requests can use the cached items; on error `live`
        // keeps its previous value.
        disposables.add(liveUseCase.fetchLiveFeature(live.liveId)
            .compose(ErrorResponseTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                live = it
            }, {

            }
            ))
    }
}
