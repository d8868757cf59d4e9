/*
 * Shows either a live countdown to the end of a time sale or its end date on an item detail
 * screen. bindSaleInfo acts only on four time-sale statuses, parses the sale end, and stops early
 * for items that cannot be purchased. If the sale has started and less than a day remains, an
 * RxJava interval ticks every second on a new thread and writes the formatted remaining time on
 * the main thread. Otherwise it shows the end date text. The one CompositeDisposable is cleared on
 * every bind and on detach, so at most one countdown is running.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.SaleStatus
import jp.lorbeza.app.data.ItemDetailData
import jp.lorbeza.app.util.ItemStatusUtils
import app.common.parseDate

class SaleInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val saleText: AppCompatTextView by lazy { findViewById(R.id.saleText) }
    /**
     * clear() disposes the current countdown but keeps the container usable for the next bind.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * If digiconInfo or purchaseType is null, the type is null, which passes all three checks, so
     * the item counts as purchasable.
     */
    private val ItemDetailData.isPurchasable: Boolean
        get() = this.digiconInfo?.purchaseType.let { type ->
            type != "ALREADY" && type != "UNLIMITED_AND_RESTRICTION_AGE" && type != "UNLIMITED_READING"
    }


    fun bindSaleInfo(itemDetailData: ItemDetailData) {
        // Stops the previous countdown so it cannot overwrite the text for the new item.
        disposables.clear()
        val saleStatus = itemDetailData.saleStatus
        if (saleStatus == SaleStatus.NOW_ON_TIME_SALE ||
            saleStatus == SaleStatus.BEFORE_TIME_SALE_WITH_ANNOUNCE ||
            saleStatus == SaleStatus.PRE_ORDER_NOW_ON_TIME_SALE ||
            saleStatus == SaleStatus.PRE_ORDER_BEFORE_TIME_SALE_WITH_ANNOUNCE) {

            // Get the date of the end of time sale.
            val to = itemDetailData.saleInfo?.to ?: return
            // A null parse result returns without changing visibility or text.
            val endOfTimeSale = to.parseDate("yyyy/MM/dd HH:mm") ?: return
            val currentDate = Calendar.getInstance(Locale.JAPAN).time
            // The view is made visible only here, after the end date parsed and the item is
            // purchasable.
            if (itemDetailData.isPurchasable) {
                this.visibility = VISIBLE
            } else {
                // if the data is unpurchasable don't show countdown info.
                return
            }

            // Compute the remaining time of the end of time sale.
            val remaining = ItemStatusUtils.getJstTimeDifference(endOfTimeSale, currentDate)

            // Don't show remaining time if it's already expired.
            if (remaining.time >= 0L) {
                // The countdown needs the sale to have started and less than 86,400,000 ms to
                // remain. For example, 25h1m1s left (90,061,000 ms) shows the end date instead.
                if (itemDetailData.isSaleStart(currentDate.time) && remaining.time < TimeUnit.DAYS.toMillis(1)) {
                    // The interval emits 0, 1, 2 and so on, each one second apart, so the first
                    // value shown is the remaining time minus 1,000 ms. With 5,500 ms left it
                    // shows 4,500 down to 500, and later negative values are filtered out until
                    // the subscription is cleared. Formatting the milliseconds as a UTC time turns
                    // 3,723,000 into "1時間2分3秒". This stays correct because the value is always
                    // under a day.
                    disposables.add(
                        Observable.interval(1, TimeUnit.SECONDS)
                            // remaining milliseconds after each elapsed second
                            .map { elapsed -> remaining.time - TimeUnit.SECONDS.toMillis(elapsed + 1) }
                            .filter { it >= 0L }
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ millisecond ->
                                saleText.text = context.getString(R.string.on_time_sale_remaining_after,
                                    Calendar.getInstance(Locale.JAPAN).apply { timeInMillis = millisecond }
                                        .run { time }.run {
                                            // format time to "H時間m分s秒"
                                            SimpleDateFormat("H時間m分s秒", Locale.JAPAN).apply {
                                                // set timezone as UTC to skip hour difference.
                                                timeZone = TimeZone.getTimeZone("UTC")
                                            }.format(this)
                                        })
                            }, {
                                // errors are ignored
                            }, {
                                // nothing to do on completion
                            })
                    )
                } else {
                    // Shows the raw end string from the sale info inside the end-date resource
                    // text.
                    saleText.text = context.getString(R.string.on_time_sale_date_to, to)
                }
            }
        } else {
            // for unused status.
        }
    }

    /**
     * Disposes the countdown so the timer stops updating a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * The view stays hidden until a bind finds a purchasable time sale.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.sale_info, this)
        visibility = View.GONE
    }
}
