package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Spinner

/**
 * The sort bar of a list: a spinner for the sort order (registration, date, ...) and one for the
 * shop filter; each list sets the adapters it needs.
 */
class SortConditionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val sortRegistrationConditionSpinner: Spinner? = Spinner(context, Spinner.MODE_DROPDOWN)
    val sortShopConditionSpinner: Spinner? = Spinner(context, Spinner.MODE_DROPDOWN)

    init {
        orientation = HORIZONTAL
        addView(sortRegistrationConditionSpinner, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sortShopConditionSpinner, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
