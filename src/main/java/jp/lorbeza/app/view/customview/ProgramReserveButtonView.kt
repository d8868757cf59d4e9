/*
 * A reserve button that inflates its own layout and restyles its background, text, text colour and
 * icon from a program's reservation status. POSSIBLE and ALREADY each have their own look, and any
 * other status makes the button invisible.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.setTextColorRes
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.LiveFeature

class ProgramReserveButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Child lookups wait until first use, after init has inflated the layout.
     */
    private val textViewLazy = lazy { findViewById<TextView>(R.id.textView) }
    private val iconLazy = lazy { findViewById<ImageView>(R.id.icon) }
    private val textView by textViewLazy
    private val icon by iconLazy

    init {
        inflate(context, R.layout.program_reserve_button_view, this)
    }

    fun setReserveStatus(reserveStatus: LiveFeature.Live.Status) {
        when (reserveStatus) {
            LiveFeature.Live.Status.POSSIBLE -> {
                background = ContextCompat.getDrawable(context, R.drawable.round_red40_shape)
                textView.text = resources.getString(R.string.reserve_switch_off)
                textView.setTextColorRes(R.color.red)
                icon.setImageResource(R.drawable.ic_stat_alarm)
                visibility = View.VISIBLE
            }
            LiveFeature.Live.Status.ALREADY -> {
                background = ContextCompat.getDrawable(context, R.drawable.round_gray40_shape)
                textView.text = resources.getString(R.string.reserve_already)
                textView.setTextColorRes(R.color.gray)
                icon.setImageResource(R.drawable.ic_stat_alarm_outlined)
                visibility = View.VISIBLE
            }
            else -> {
                // INVISIBLE rather than GONE, so the button keeps its space in the layout.
                visibility = View.INVISIBLE
            }
        }
    }

    companion object {

        /**
         * A null status is ignored and the button keeps its last look.
         */
        @JvmStatic
        fun ProgramReserveButtonView.bindStatus(status: LiveFeature.Live.Status?) {
            status?.let {
                setReserveStatus(it)
            }
        }

    }
}
