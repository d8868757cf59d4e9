/*
 * Draws one month as a calendar grid of week rows inside the inflated calendar layout. showMonth
 * sets the title and walks each day of the month. It puts each day into the cell for its weekday
 * in the current row. A row starts on Sunday and is added on Saturday, and a last partial row is
 * added after the loop. applyDayStyle fills each cell and marks today and any per-day status code.
 * Each call appends rows to the base layout and removes none.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Calendar

import jp.lorbeza.app.R

import app.common.getDimenPixelSize

class BusinessCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val base by lazy { findViewById<LinearLayout>(R.id.baseLayout) }
    private val title by lazy { findViewById<TextView>(R.id.title) }

    init { inflate(context, R.layout.view_business_calendar, this) }

    /**
     * month is zero-based here, as Calendar.MONTH is, so callers pass monthIdx. mCalendar is read
     * at day - 1, so it needs an entry for every day of the month. Codes 1, 2 and 3 set the sale,
     * stock and closed backgrounds. Any other code leaves the cell as it is. A status background
     * replaces today's background because it is set later, but the bold text stays.
     */
    private fun applyDayStyle(dayView: TextView, year: Int, month: Int, day: Int, mCalendar: List<Int>?) {
        dayView.text = day.toString()
        val today = Calendar.getInstance()
        if (today[Calendar.YEAR] == year && today[Calendar.MONTH] == month && today[Calendar.DAY_OF_MONTH] == day)
            dayView.setTypeface(dayView.typeface, Typeface.BOLD).also { dayView.setBackgroundResource(R.drawable.cell_today) }
        if (mCalendar == null) return
        // Day 1 reads index 0 and day 31 reads index 30.
        val idx: Int = day - 1
        if (mCalendar[idx] == 1) {
            dayView.isSelected = true
            dayView.setBackgroundResource(R.drawable.cell_sale_date)
        }
        if (mCalendar[idx] == 2) {
            dayView.isSelected = true
            dayView.setBackgroundResource(R.drawable.cell_stock_date)
        }
        if (mCalendar[idx] == 3) {
            dayView.isSelected = true
            dayView.setBackgroundResource(R.drawable.cell_closed_date)
        }
    }

    fun showMonth(year: Int, month: Int, mCalendar: List<Int>?) {
        val inflater = LayoutInflater.from(context)
        // For example, March (3) becomes 2 for Calendar.
        val monthIdx = month - 1
        // clear() drops the time fields and any leftover state, so only the date is set.
        val calendar = Calendar.getInstance().also { it.clear(); it.set(year, monthIdx, 1) }
        title.text = String.format("%1d年%2d月", year, month)
        // Days in the month, for example 29 for February 2024.
        val lastDay = calendar.getActualMaximum(Calendar.DATE)
        // This first row takes the days before the first Sunday. If the 1st is a Wednesday, days 1
        // to 4 fill Wednesday to Saturday and leave Sunday to Tuesday empty. If the 1st is a
        // Sunday, the Sunday case inflates a new row and this one is never added.
        var dayLayout = inflater.inflate(R.layout.layout_day_row, null)
        val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val bottomMargin = getDimenPixelSize(context, R.dimen.calendar_row_margin_bottom)
        var week: Int = 0
        // All rows share this one LayoutParams instance, which gives each row the same bottom
        // margin.
        layoutParams.setMargins(0, 0, 0, bottomMargin)
        for (day: Int in 1..lastDay) {
            calendar.clear(); calendar.set(year, monthIdx, day)
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            week = calendar.get(Calendar.DAY_OF_WEEK)
            when (week) {
                1 -> { dayLayout = inflater.inflate(R.layout.layout_day_row, null)
                        val dayView = dayLayout.findViewById<TextView>(R.id.sun_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar) }
                2 -> { val dayView = dayLayout.findViewById<TextView>(R.id.mon_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar) }
                3 -> { val dayView = dayLayout.findViewById<TextView>(R.id.tue_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar) }
                4 -> { val dayView = dayLayout.findViewById<TextView>(R.id.wed_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar) }
                5 -> { val dayView = dayLayout.findViewById<TextView>(R.id.thu_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar) }
                6 -> { val dayView = dayLayout.findViewById<TextView>(R.id.fri_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar) }
                7 -> { val dayView = dayLayout.findViewById<TextView>(R.id.sat_text_view)
                        applyDayStyle(dayView, year, monthIdx, day, mCalendar)
                        // Saturday completes the row and adds it to base.
                        dayLayout.layoutParams = layoutParams; base.addView(dayLayout) }
            }
        }
        // If the month ends before Saturday, the unfinished row is added here. If it ends on
        // Saturday, that row was already added in the loop.
        if (week != 7) { dayLayout.layoutParams = layoutParams; base.addView(dayLayout) }
    }
}
