/*
 * Drives a tab of kept search conditions: it loads the stored conditions on an IO thread and hands
 * them to a KeepSearchAdapter, deletes one or all of them, and, per kept condition, runs a
 * first-page search whose results are mapped into ListItem rows. Every call reports to the
 * adapter, so attachAdapter must run before any other method. All subscriptions share one
 * CompositeDisposable, which dispose ends for good.
 */
package jp.lorbeza.app.view.home.tabs.search

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import jp.lorbeza.app.BR
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchConditions
import jp.lorbeza.app.usecase.SearchItemUseCase
import jp.lorbeza.service.model.ItemInfo
import jp.lorbeza.usecase.KeepSearchItemUsecase
import jp.lorbeza.usecase.data.Item
import jp.lorbeza.usecase.data.ListItem

class KeepSearchTabViewModel(
    private val searchConditionUseCase: KeepSearchItemUsecase,
    private val searchItemUseCase: SearchItemUseCase
    ) : BaseObservable() {

    /**
     * Holds every running subscription. After dispose, any later add is disposed at once rather
     * than run.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set only by attachAdapter; reaching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: KeepSearchAdapter

    /**
     * Bindable busy flag, set true when loadKeepItems starts and reset in doFinally on success,
     * error or disposal.
     */
    @Bindable
    var loading = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading2)
        }

    fun loadKeepItems() {
        loading = true
        // Clearing first disposes every subscription still running, including pending deletes and
        // per-item loads, before the new list request starts.
        disposables.clear()
        disposables.add(searchConditionUseCase.getKeepSearchItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading = false }
            .subscribe({ list ->
                adapter.submitKeepList(list)
            }, {
                // Any failure is shown as one error state, whatever its cause.
                adapter.setError()
            }))
    }

    fun dispose() = disposables.dispose()

    /**
     * The adapter row is removed only after the use case completes; the caller must pass the row's
     * current position. Failures are ignored, so the row then stays.
     */
    fun deleteItem(item: KeepItem, position: Int) {
        disposables.add(
            searchConditionUseCase.addKeepSearchItem(item.keepSearchItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = false }
                .subscribe({
                adapter.removeKeepItem(position, item)
            },{}))
    }

    /**
     * On success the adapter gets an empty list; failures are swallowed and the list is left as it
     * was.
     */
    fun deleteAll() {
        disposables.add(
            searchConditionUseCase.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = false }
                .subscribe({
                    adapter.submitKeepList(emptyList())
                },{}))
    }

    /**
     * Builds search conditions from the kept item, tags them with a reference id and turns on the
     * acc filter only when the stored value is null, keeping an explicit false.
     */
    fun loadItem(item: KeepItem, position: Int) {
        val cond = SearchConditions.create(item.keepSearchItem)
        cond.refId = "view_saved_search"
        if (cond.accFilterFlg == null) cond.accFilterFlg = true
        // Requests page 1 with 10 results; the mapping writes them into the KeepItem itself, so
        // the adapter reads them from the same object.
        val disposable = searchItemUseCase.searchPaged(1, 10, cond)
            .map {
                // Converts the search result into the list items of the kept condition
                item.items = it.itemInfo?.map { item ->
                    var condition = item.itemStatusInfo?.map { status ->
                        Item.STATUS.create(status)
                    }
                    // A zero ship fee adds SIP_FREE: statuses [A] become [A, SIP_FREE], and null
                    // statuses become [SIP_FREE].
                    if (item.shipFee == 0L) {
                        condition = condition?.let {
                            val mutable = it.toMutableList()
                            mutable.add(Item.STATUS.SIP_FREE)
                            mutable
                        } ?: kotlin.run {
                            listOf(Item.STATUS.SIP_FREE)
                        }
                    }
                    ListItem(
                        seqExhibitId = item.seqExhibitId,
                        name = item.name,
                        imageUrl = item.imageUrls?.m,
                        price = item.price,
                        favorite = Item.Favorite(item.watchFlg, null as String?),
                        status = condition,
                        premiumCertMessage = item.premiumCertMessage,
                        thankyouShopMessage = item.thankyouShopMessage,
                        pontaBenefitMessage = item.pontaBenefitMessage,
                        pppd = ItemInfo.PPPD(
                            item.pppd?.pppdPontapassPoint,
                            item.pppd?.pppdPontapassRate,
                            item.pppd?.pppdNotPontapassPoint,
                            item.pppd?.pppdNotPontapassRate,
                            item.pppd?.pppdStartDate,
                            item.pppd?.pppdEndDate
                        ),
                        timeSale = item.timesaleInfo?.run {
                            Item.TimeSale(announceFlg, Item.TimeSale.STATUS.create(timesaleStatus), usualPrice, Item.TimeSale.TimeSaleTerm(null, null), tsOffRate)
                        },
                        steadySale = item.dualPriceInfo?.run {
                            // A steady sale is built only when both label and price exist;
                            // otherwise it is null.
                            if (dualPriceLabel != null && dualPrice != null) Item.SteadySale(dualPriceLabel, dualPrice.toLong(), dualPriceOffRate)
                            else null
                        },
                        null,
                        point = ListItem.Point(
                            issuePoint = item.issuePoint.toInt(),
                            pointRate = item.pointRate,
                            totalPointRate = item.totalPointRate),
                        shop = ListItem.Shop(
                            0, item.shopName, null, null),
                        limitedStatus = ListItem.LimitedStatus.UNKNOWN,
                        bestsellerFlg = item.bestsellerFlg ?: false,
                        null,
                        review = item.review?.run {
                            // A missing average becomes an empty string and a missing count
                            // becomes 0.
                            ListItem.Review(rvavg ?: "", rvnum?.toLong() ?: 0L)
                        },
                        furusatoInfo = item.furusatoInfo?.run {
                            ListItem.FurusatoInfo(
                                furusatoPrefectureName, furusatoCityName
                            )
                        }
                    )
                } ?: listOf()
            }
            .subscribe({
                adapter.refreshKeepItemAt(position, item)
            }, {
                // No host lookup (usually offline) shows the no-connection text; any other error
                // shows the generic refresh text.
                val errorText = if (it is UnknownHostException) R.string.no_internet_connection_refresh else R.string.error_occurred_refresh
                adapter.updateKeepItemAt(position, item, errorText)
            })
            disposables.add(disposable)
    }

    /**
     * Binds the adapter to the view and keeps it for later callbacks, then shows loading until the
     * first result arrives.
     */
    fun attachAdapter(recyclerView: RecyclerView, adapter: KeepSearchAdapter) {
        recyclerView.adapter = adapter
        this.adapter = adapter
        adapter.showLoading()
    }

}
