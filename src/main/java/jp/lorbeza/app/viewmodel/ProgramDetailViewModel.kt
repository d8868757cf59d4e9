/*
 * Holds the data-bound state of a live program detail screen and loads it in the background.
 * reload and reloadWithCallback choose a live id, reset the load flags and error text, and then
 * fetchLive streams the information list followed by the live feature, filling live, items, shops
 * and information on the main thread. Setters notify the binding and derive visibilities: items
 * sets listVisibility, and shops sets shopsVisibility. Click handlers pass the current live or
 * information to callbacks set by the owner. release clears the lists and disposes every pending
 * load.
 */
package jp.lorbeza.app.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import app.common.ClickTracker
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.BR
import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.customview.program.ProgramItemListener
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.data.Information
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveReserve
import jp.lorbeza.usecase.transformer.ApiException
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

class ProgramDetailViewModel(
        val itemFavoriteUseCase: MemberWatchUseCase,
        private val liveUseCase: LiveUsecase)
    : BaseObservable(), ProgramItemListener {

    /**
     * Collects each fetchLive subscription so that release can cancel them all together.
     */
    private val disposables = CompositeDisposable()

    var information: Information.Info? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.information)
        }

    var infoVisibility: Int = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.infoVisibility)
        }

    var listVisibility: Int = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.listVisibility)
        }

    var items: List<ListItem>? = null
        set(value) {
            field = value
            // A null list and an empty list both hide the list section.
            listVisibility = if (value == null || value.isEmpty()) View.GONE else View.VISIBLE
            notifyPropertyChanged(BR.items)
        }

    var live: LiveFeature.Live? = null
        set(value) {
            // The stored value is passed through LiveFeature.Live.withoutItems rather than kept as
            // given. fetchLive assigns the item list to items separately.
            field = value?.let { LiveFeature.Live.withoutItems(it) }
            notifyPropertyChanged(BR.live)
        }

    var shops: List<ListItem.Shop>? = null
        set(value) {
            field = value
            // Same rule as items: a null or empty shop list hides the shop section.
            shopsVisibility = when ((value == null || value.isEmpty())) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            notifyPropertyChanged(BR.shops)
        }

    var shopsVisibility: Int = View.GONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.shopsVisibility)
        }


    var exhibitIdCallback: ((Long) -> Unit)? = null

    var liveClickCallback: ((LiveFeature.Live) -> Unit)? = null

    var informationClickCallback: ((Information.Info) -> Unit)? = null

    var reserveCallback: ((LiveFeature.Live) -> Unit)? = null

    var progressVisibility: Int = View.INVISIBLE
        set(value) {
            field = value
            notifyPropertyChanged(BR.progressVisibility2)
        }

    var errorVisibility: Int = View.GONE
        /**
         * Only reloadLive and the error path of fetchLive change this.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.errorVisibility)
        }

    var errorMessage2: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(BR.errorMessage2)
        }

    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    var isLoaded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loaded)
        }


    /**
     * The default error text is set before every attempt, so a message from an earlier failure is
     * not shown again. With no id at all, the error is shown at once and no request is made. For
     * example, with a loaded live 5, calling reload(9, text) fetches 5 again.
     */
    private fun reloadLive(liveId: Long?, defaultErrorText: String, callback: (live: LiveFeature.Live) -> Unit) {
        // The id of an already loaded live takes precedence over the given one
        val id = live?.liveId ?: liveId
        isLoaded = false
        errorMessage2 = defaultErrorText
        if (id != null) {
            progressVisibility = View.VISIBLE
            errorVisibility = View.GONE
            fetchLive(id, callback)
        } else {
            progressVisibility = View.GONE
            errorVisibility = View.VISIBLE
        }
    }

    private fun fetchLive(liveId: Long, callback: (LiveFeature.Live) -> Unit) {
        // concatArray subscribes to fetchLiveFeature only after fetchInformation finishes, so
        // information is set before live arrives. A failed information fetch becomes an empty
        // Information and never stops the live load. A failed live fetch reaches the error
        // handler.
        val d = Observable.concatArray(
                liveUseCase.fetchInformation()
                        .onErrorReturn { Information(emptyList()) }
                        .toObservable(),
                liveUseCase.fetchLiveFeature(liveId).toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The stream emits two unrelated types, so each value is matched by its type.
                    when (it) {
                        is LiveFeature.Live -> {
                            live = it
                            items = it.items
                            // Each item's shop is kept once per exhibiterId, and the first
                            // occurrence wins. For example, items whose shops have ids 7, 7 and 8
                            // give two shops.
                            shops = it.items
                                    .map { it.shop }
                                    .distinctBy { it.exhibiterId }
                            progressVisibility = View.GONE
                            isLoading = false
                            isLoaded = true
                            EventTracker.ScreenEventLogger.logLiveProgramView(it)
                            // The callback runs after all state is updated, so it sees the loaded
                            // live.
                            callback(it)
                        }
                        is Information -> if (it.informationList.isNotEmpty()) {
                            // Only the first information entry is shown. An empty list leaves any
                            // earlier information unchanged.
                            information = it.informationList[0]
                        }
                    }
                }, {
                    // Clearing live makes the next reload use the id passed in rather than a stale
                    // one. isLoaded becomes true even on failure, which marks the attempt as
                    // finished.
                    live = null
                    progressVisibility = View.GONE
                    isLoading = false
                    isLoaded = true

                    // Only an ApiException with a non-blank message replaces the default text set
                    // by reloadLive. Any other error keeps that text.
                    val e = ErrorResponseTransformer.toApiError(it)
                    when (e) {
                        is ApiException -> {
                            e.response.errorMessage?.let { msg ->
                                if (msg.isNotBlank()) {
                                    errorMessage2 = msg
                                }
                            }
                        }
                    }
                    errorVisibility = View.VISIBLE
                    infoVisibility = View.GONE
                    // On failure the view is logged without a live.
                    EventTracker.ScreenEventLogger.logLiveProgramView()
                }, {
                    // This completion handler runs only when both sources succeed. The information
                    // banner appears only if an entry exists and no error is showing.
                    infoVisibility = if (information != null && errorVisibility != View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                })
        disposables.add(d)
    }

    fun reload(liveId: Long?, defaultErrorText: String) {
        // Uses an empty callback, so nothing runs after the load beyond the state updates.
        reloadLive(liveId, defaultErrorText) {}
    }

    fun reloadWithCallback(liveId: Long?, defaultErrorText: String, callback: (LiveFeature.Live) -> Unit) {
        reloadLive(liveId, defaultErrorText, callback)
    }

    fun onLiveClick(v: View) {
        ClickTracker.trackClick(v)
        live?.let { liveClickCallback?.invoke(it) }
    }

    fun onInformationClick() {
        information?.let { informationClickCallback?.invoke(it) }
    }

    fun onReserveClick() {
        live?.let { reserveCallback?.invoke(it) }
    }

    /**
     * Returns an unsubscribed Single. The caller subscribes to it and owns its disposal, because
     * it is not added to disposables.
     */
    fun liveReserveCheck(liveId: Long): Single<LiveReserve> =
            liveUseCase.fetchLiveReserve(liveId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())


    /**
     * Same threading and ownership as liveReserveCheck.
     */
    fun liveReserveSet(liveId: Long): Single<LiveReserve> =
            liveUseCase.fetchReservedLive(liveId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * The caller must dispose this stream itself, because release does not track it.
     */
    fun checkToken(): Observable<String> =
            liveUseCase.observeLiveStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

    override fun onProgramItemSelected(item: ListItem) {
        exhibitIdCallback?.invoke(item.seqExhibitId)
    }

    /**
     * Toggles the reservation flag locally between POSSIBLE and ALREADY without a request. Any
     * other status returns early and leaves live untouched. The new copy goes through the live
     * setter again.
     */
    fun switchReserveStatus() {
        live?.let {
            live = when (it.reserveStatus) {
                LiveFeature.Live.Status.POSSIBLE -> it.copy(reserveStatus = LiveFeature.Live.Status.ALREADY)
                LiveFeature.Live.Status.ALREADY -> it.copy(reserveStatus = LiveFeature.Live.Status.POSSIBLE)
                else -> return
            }
        }
    }

    /**
     * After disposal, the same CompositeDisposable disposes anything added to it, so a reload
     * after release will not deliver results.
     */
    fun release() {
        items = null
        shops = null
        disposables.dispose()
    }
}
