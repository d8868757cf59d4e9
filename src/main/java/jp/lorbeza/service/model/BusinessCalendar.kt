/*
 * Calendar data read through Gson: a holiday flag, year and month lists, nested day lists, and
 * optional text and date-type lists, with annotated keys matching the property names.
 */
package jp.lorbeza.service.model

import com.google.gson.annotations.SerializedName

data class BusinessCalendar(
    @field:SerializedName("isHoliday")
    val isHoliday: Boolean,
    val year: List<Int>,
    val month: List<Int>,
    val day: List<List<Int>>,
    val text: List<String>?,
    @field:SerializedName("dateType")
    val dateType: List<List<Int>>?
)
