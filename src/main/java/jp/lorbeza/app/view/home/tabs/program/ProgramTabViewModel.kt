/*
 * Backs the program tab with two adapters, one for the schedule list and one for the during list,
 * and sends each result to whichever matches the current list type. load fetches a page of lives
 * zipped with remote-config notices, then replaces the list on page 1, appends on later pages, and
 * reports errors to the adapter footer. setAdapters must run before anything reads currentAdapter,
 * because both adapters are lateinit. selectOrder stores a sort order per list type and reloads
 * from page 1.
 */
package jp.lorbeza.app.view.home.tabs.program

import analytics.RemoteConfigProvider

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import jp.lorbeza.app.BR
import jp.lorbeza.app.R
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList
import jp.lorbeza.usecase.data.LiveReserve
import jp.lorbeza.usecase.transformer.ApiException
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

class ProgramTabViewModel(
    private val appContext: Context,
    private val liveUseCase: LiveUsecase,
    private val remoteConfigService: RemoteConfigProvider
) : BaseObservable() {
    private lateinit var duringAdapter: ProgramAdapter
    private lateinit var scheduleAdapter: ProgramAdapter

    /**
     * Any list type other than SCHEDULE resolves to the during adapter.
     */
    val currentAdapter get() =
        if (listType == LiveList.ListType.SCHEDULE) scheduleAdapter else duringAdapter

    @get:Bindable
    var duringSelected: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.duringSelected)
        }

    fun isCurrentAdapter(programAdapter: ProgramAdapter): Boolean {
        return programAdapter === currentAdapter
    }

    @get:Bindable
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    private val disposables = CompositeDisposable()

    private val scheduleOrder = LiveUsecase.LiveSortParam("1", 2)

    fun load(page: Int) {
        val listType = getListType()
        // The schedule list ignores orders stored by selectOrder and always uses scheduleOrder;
        // other types use a default LiveSortParam until one is chosen.
        val order = if (listType == LiveList.ListType.SCHEDULE) {
            scheduleOrder
        } else {
            orderByType[listType] ?: LiveUsecase.LiveSortParam()
        }
        // Clearing disposes any load still in flight, so a slower earlier request cannot write
        // into the adapter after a newer one starts.
        disposables.clear()
        disposables.add(
            Single.zip(
                liveUseCase.fetchLiveList(page.toLong(), this.listType, order),
                Single.create(this::fetchNotices), BiFunction { t1, t2 -> Pair(t1, t2) }
            )
                .compose(ErrorResponseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after both success and error; load itself never sets loading to true.
                    loading = false
                }
                .subscribe(
                    {
                        currentAdapter.setNotices(it.second, order.position)
                        // A missing pagination, or a hasNext that is not true, gives null, meaning
                        // no further page; for example, page 3 with hasNext true passes 4.
                        val nextPosition = if (it.first.pagination?.hasNext == true) page + 1 else null
                        if (page == 1) {
                            currentAdapter.setPrograms(it.first.lives, nextPosition)
                        } else {
                            currentAdapter.appendPrograms(it.first.lives, nextPosition)
                        }
                    },
                    {
                        // Only an ApiException with a non-null response supplies its own message;
                        // any other error shows the generic error string.
                        val message = (it as? ApiException)?.response?.errorMessageOrDefault(appContext)
                            ?: appContext.getString(R.string.error)
                        currentAdapter.setFooterState(page, message)
                    }
                )
        )
    }

    fun reload() {
        load(1)
    }

    fun setListType(current: LiveList.ListType) {
        listType = current
        duringSelected = current == LiveList.ListType.DURING
        // Only the newly current adapter is reset, and no request is started here.
        currentAdapter.initializeItems()
    }

    /**
     * The returned Single is not added to disposables, so the caller owns its subscription.
     */
    fun reserveLive(id: Long): Single<LiveReserve> {
        return liveUseCase.fetchReservedLive(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun cancelReserve(id: Long): Single<LiveReserve> {
        return liveUseCase.fetchLiveReserve(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setAdapters(duringAdapter: ProgramAdapter, scheduleAdapter: ProgramAdapter) {
        this.duringAdapter = duringAdapter
        this.scheduleAdapter = scheduleAdapter
    }

    fun observeToken(): Observable<String> {
        return liveUseCase.observeLiveStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private var listType = LiveList.ListType.DURING
    /**
     * Every type except SCHEDULE collapses to DURING here, but load still sends the raw listType
     * to fetchLiveList.
     */
    fun getListType() = if (listType == LiveList.ListType.SCHEDULE) {
        LiveList.ListType.SCHEDULE
    } else {
        LiveList.ListType.DURING
    }

    private val orderByType = mutableMapOf<LiveList.ListType, LiveUsecase.LiveSortParam>()

    fun selectOrder(position: Int) {
        val selectedOption = if (listType == LiveList.ListType.SCHEDULE) {
            LiveUsecase.LiveSortParam.LiveSortOptionsByDelivery.options[position]
        } else {
            LiveUsecase.LiveSortParam.LiveSortOptionsByRecent.options[position]
        }
        // A null param on the chosen option falls back to "3"; the order is saved under the
        // collapsed list type, and page 1 is reloaded.
        val order = LiveUsecase.LiveSortParam(selectedOption.param ?: "3", position)
        orderByType[getListType()] = order
        load(1)
    }

    val orderOption: LiveUsecase.LiveSortParam.Item get() {
        val currentItemType = getListType()
        val orderParam = if (currentItemType == LiveList.ListType.SCHEDULE) {
            scheduleOrder
        } else {
            orderByType[currentItemType] ?: LiveUsecase.LiveSortParam()
        }
        // Maps the stored position back to its option; for the schedule list this is always
        // options[2], taken from scheduleOrder.
        return if (listType == LiveList.ListType.SCHEDULE) {
            LiveUsecase.LiveSortParam.LiveSortOptionsByDelivery.options[orderParam.position]
        } else {
            LiveUsecase.LiveSortParam.LiveSortOptionsByRecent.options[orderParam.position]
        }
    }

    fun dispose() {
        // After this call, a later load adds its request to a disposed CompositeDisposable, which
        // disposes the request at once.
        disposables.dispose()
    }

    private fun fetchNotices(emitter: SingleEmitter<List<LiveFeature.LiveNotice>>) {
        val liveTvNotice = remoteConfigService.liveTvNotices
        emitter.onSuccess(
            liveTvNotice.notices?.map {
                LiveFeature.LiveNotice(it?.link, it?.message)
            } ?: listOf()
        )
    }
}
