/*
 * Describes a picker dialog in one of two forms: a list of (id, label) pairs in values, or a
 * numeric range given by minValue and maxValue. The companion offers one preset for each form.
 * initialValue defaults to 0.
 */
package jp.lorbeza.app.view.dialog

import android.content.Context

import java.io.Serializable

import jp.lorbeza.app.model.PrefectureList

data class SimplePickerDialogData(
    val title: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    val values: List<Pair<Int, String>>? = null,
    val maxValue: Int? = null,
    val minValue: Int? = null,
    val initialValue: Int = 0
) : Serializable {
    companion object SimplePickerDialogPresets {
        /**
         * Range form from 1 to maxQuantity; values stays null.
         */
        fun createQuantityPicker(initialValue: Int, maxQuantity: Int) =
            SimplePickerDialogData(
                title = "数量",
                positiveButtonText = "決定",
                negativeButtonText = "閉じる",
                maxValue = maxQuantity,
                minValue = 1,
                initialValue = initialValue
            )

        fun createPrefecturePicker(context: Context, initialValue: Int): SimplePickerDialogData {
            val values = mutableListOf<Pair<Int, String>>()
            val prefectures = PrefectureList.fetch(context)
            // Each prefecture becomes Pair(id.toInt(), name), in the order that fetch returns
            // them. minValue and maxValue stay null, and initialValue is passed through as given,
            // without being checked against the ids.
            for (prefecture in prefectures) {
                values.add(Pair(prefecture.id.toInt(), prefecture.name))
            }
            return SimplePickerDialogData(
                title = "選択してください",
                positiveButtonText = "決定",
                negativeButtonText = "閉じる",
                values = values,
                initialValue = initialValue
            )
        }
    }
}
