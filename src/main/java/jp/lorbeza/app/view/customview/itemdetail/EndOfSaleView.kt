/*
 * Shows when a sale ends, either as the raw end date text or as a live countdown of hours, minutes
 * and seconds. bindPurchaseInfo does anything only when the info's countdownDispFlg is set, and
 * then hands off to salesPeriodCountDown. That method parses the end date, compares it with now,
 * and picks what to show. onFinishInflate must run first, because it inflates the layout that
 * endOfSaleDate is looked up in and hides the view. Countdown subscriptions go into disposables
 * and are cleared when the view is detached.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.parseDate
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
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.util.ItemStatusUtils

class EndOfSaleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Looked up on first access, so that access must come after onFinishInflate has inflated
     * sale_end_date_layout into this view.
     */
    private val endOfSaleDate: TextView by lazy { findViewById<TextView>(R.id.endOfSaleDate) }
    /**
     * Holds the countdown subscription, so onDetachedFromWindow can stop it.
     */
    private val disposables = CompositeDisposable()

    private fun salesPeriodCountDown(info: Item.PurchaseInfo) {
        // Returning here leaves the visibility unchanged, which is GONE right after inflation.
        if (!info.isAvailableForSale()) {
            return
        }
        // A null `to` gives a null endDate, and the `?: run` branch below then hides the view.
        val endDate = info.to?.parseDate("yyyy/MM/dd HH:mm")
        val nowDate = Calendar.getInstance(Locale.JAPAN).time

        endDate?.also {
            // diff.time is in milliseconds. It is compared below against 24 * 60 * 60 * 1000 =
            // 86,400,000, which is one day.
            val diff = ItemStatusUtils.getJstTimeDifference(it, nowDate)
            when {
                (0 > diff.time) -> {
                    visibility = View.VISIBLE
                    endOfSaleDate.text = info.to
                }
                (diff.time < (24 * 60 * 60 * 1000)) -> {
                    visibility = View.VISIBLE
                    // Tick n (counting from 0) yields diff.time - (n + 1) * 1000. For a diff of
                    // 3,000 ms the ticks give 2000 and 1000, then 0 and negative values, which the
                    // filter drops, so the text stops changing at one second.
                    disposables.add(
                        Observable.interval(1, TimeUnit.SECONDS)
                            .map { diff.time - (it + 1) * 1000 }
                            .filter { it > 0 }
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ millisecond ->
                                val format = "H時間m分s秒"
                                val cal = Calendar.getInstance(Locale.JAPAN)
                                // The remaining milliseconds are treated as an epoch instant. With
                                // UTC formatting, 3,723,000 ms renders as 1時間2分3秒. The H field
                                // cannot pass 23, which fits because this branch only runs for
                                // diffs under a day.
                                cal.timeInMillis = millisecond

                                val sdf = SimpleDateFormat(
                                    format,
                                    Locale.JAPAN
                                ) // timezone is set to be UTC in order to show the milliseconds from 00:00:00
                                sdf.timeZone = TimeZone.getTimeZone("UTC")
                                // The formatted remaining time is inserted into the remainTime
                                // string resource.
                                endOfSaleDate.text = context.getString(
                                    R.string.remainTime,
                                    sdf.format(cal.time)
                                )
                            }, {}, {})
                    )
                }
                else -> {
                    visibility = View.VISIBLE
                    endOfSaleDate.text = info.to
                }
            }
        } ?: run {
            // With no end date, the section is hidden.
            visibility = View.GONE
        }
    }

    fun bindPurchaseInfo(purchaseInfo: Item.PurchaseInfo) {
        // When the flag is false, visibility and text stay as they were.
        if (purchaseInfo.countdownDispFlg) {
            salesPeriodCountDown(purchaseInfo)
        }
    }

    override fun onDetachedFromWindow() {
        // clear() disposes the running countdown but keeps the container usable, so the view can
        // be bound again after reattaching.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.sale_end_date_layout, this)
        // Stays hidden until a binding decides what to show.
        visibility = View.GONE
    }
}
