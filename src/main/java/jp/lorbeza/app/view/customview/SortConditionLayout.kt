package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Spinner
import jp.lorbeza.app.view.favorite.SortSpinnerAdapter
import jp.lorbeza.usecase.FavoriteUsecase

/**
 * The sort bar above a list: a spinner of registration/price orders and a spinner of shops. The
 * order spinner comes filled with the sort options; the shop spinner stays empty until the caller
 * gives it an adapter.
 */
class SortConditionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val sortRegistrationConditionSpinner: Spinner? = Spinner(context, Spinner.MODE_DROPDOWN)
    val sortShopConditionSpinner: Spinner? = Spinner(context, Spinner.MODE_DROPDOWN)

    init {
        orientation = HORIZONTAL
        sortRegistrationConditionSpinner?.adapter =
            SortSpinnerAdapter(context, FavoriteUsecase.FavoriteSearchParam.SortOptions.options)
        addView(sortRegistrationConditionSpinner, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sortShopConditionSpinner, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
