/*
 * Turns a remaining time in milliseconds into a program label's countdown text.
 * ProgramLabelTextView calls it as the per-second subscriber of its countdown.
 */
package jp.lorbeza.app.view.customview

import android.view.View
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.LiveFeature
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ProgramLabelCountDownConsumer(
    private val formatString: String,
    private val labelView: ProgramLabelTextView,
    private val program: LiveFeature.Live
) : ((Long) -> Unit) {

    private fun updateText(millisecond: Long) {
        val activeGroupTimeJst = Calendar.getInstance(Locale.JAPAN)
        activeGroupTimeJst.timeInMillis = millisecond
        val simpleDateFormat = SimpleDateFormat(formatString, Locale.JAPAN)
        // Formatting in UTC makes the millisecond count read as a duration; for example, 3,725,000
        // ms with HH:mm:ss gives 01:02:05.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateString = simpleDateFormat.format(activeGroupTimeJst.time)
        // Streaming type 1 uses the live countdown string and type 2 the archive one. Any other
        // type hides the label and clears its text.
        labelView.text = when (program.liveStreamingType) {
            1 -> {
                program.spanText(labelView.context.getString(R.string.program_live_countdown, dateString), dateString)
            }
            2 -> {
                program.spanText(labelView.context.getString(R.string.program_archive_countdown, dateString), dateString)
            }
            else -> {
                labelView.visibility = View.GONE
                ""
            }
        }
    }

    override fun invoke(p1: Long)  = updateText(p1)
}
