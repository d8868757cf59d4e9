/*
 * Shows a program's start or status label, coloured by the program's state. For countdown programs
 * it refreshes the text once a second through ProgramLabelCountDownConsumer. The program is stored
 * by setParam or bindLive; bindLive renders it at once, and it is rendered again on each attach to
 * the window. Detaching clears the countdown subscription.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.LiveFeature

class ProgramLabelTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    private var program: LiveFeature.Live? = null
    // Holds the running countdown. It is cleared before each render and on detach, so each render
    // leaves at most one interval active.
    private val disposables = CompositeDisposable()

    fun setParam(program: LiveFeature.Live) {
        this.program = program
    }

    private fun renderLive(live: LiveFeature.Live) {
        disposables.clear()
        // Visibility is reset first because an earlier render or the consumer may have hidden the
        // view.
        this.visibility = View.VISIBLE
        val liveMessageLabel = live.startedAtMessageLabel()
        when {
            // A label that compares equal to an empty builder is checked first and hides the view,
            // whatever the program's state.
            liveMessageLabel == SpannableStringBuilder("") -> {
                this.visibility = View.GONE
            }
            live.isLive -> {
                // 配信開始
                this.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            live.isBeforeStart -> {
                if (live.isCountDown) {
                    // 配信開始前 count down
                    this.setTextColor(ContextCompat.getColor(context, R.color.red))
                } else {
                    // 配信開始前
                    this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }
            }
            live.isLiveEnd || live.isArchived -> {
                //　配信終了
                this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            else -> {
                this.visibility = View.GONE
            }
        }
        // The static label is set even when the view is hidden; the countdown below may later
        // replace it.
        this.text = liveMessageLabel

        // count down
        if (live.isCountDown) {
            live.duringDate()?.let { date ->
                val time = date.time
                // Ticks start one second after subscribing, and each computes the time left to the
                // target. Negative values are dropped, so the text stops changing once the target
                // passes, and errors are ignored. Timing runs off the main thread, while the label
                // is updated on it.
                disposables.add(
                    Observable.interval(1L, TimeUnit.SECONDS)
                        .map { time - System.currentTimeMillis() }
                        .filter { it >= 0 }
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer<Long>(ProgramLabelCountDownConsumer("HH:mm:ss", this, live)),
                            Consumer<Throwable> { },
                            Action { }
                        )
                )
            }
        }
    }

    // Re-renders the stored program, which restarts the countdown that onDetachedFromWindow
    // cleared.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        program?.let {
            renderLive(it)
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }



    companion object {

        /**
         * A null program is ignored and leaves the current text. Otherwise the program is stored
         * for later attaches and rendered now.
         */
        @JvmStatic
        fun ProgramLabelTextView.bindLive(live: LiveFeature.Live?) {
            live?.let {
                program = it
                renderLive(it)
            }
        }

    }
}
