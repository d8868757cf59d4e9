/*
 * Stacks one bound card per list item vertically, each followed by a divider. addItems reads
 * useCase when it runs, so a use case must be set before items are added for favorite buttons to
 * be bound. The click lambda reads listener when the click happens, so a listener set later still
 * applies. addItems appends without removing earlier views, so a second call adds a second set; a
 * null list adds nothing.
 */
package jp.lorbeza.app.view.customview.program

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.common.getDimenPixelSize
import jp.lorbeza.app.R
import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.app.view.customview.FavoriteView
import jp.lorbeza.usecase.data.ListItem

class ProgramItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var listener: ProgramItemListener? = null

    var useCase: MemberWatchUseCase? = null

    init {
        orientation = VERTICAL
    }

    private fun createDivider(): View {
        val view = View(context)
        view.setBackgroundResource(R.color.border_gray)
        // The divider spans the full width, and its height comes from a dimension resource.
        val dividerHeight = getDimenPixelSize(context, R.dimen.V_shyness_border_size)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight)
        view.layoutParams = params
        return view
    }

    fun addItems(items: List<ListItem>?) {
        items?.forEach {
            val itemCellView = ProgramItemCellView(context).bind(it)
            itemCellView.binding.viewModel?.setClickListener {
                listener?.onProgramItemSelected(it)
            }

            // With no use case set, the card's favorite button is left unbound.
            useCase?.let { useCase ->
                itemCellView.binding.favoriteButton.bind(
                    it.seqExhibitId,
                    it.favorite.isFavorite,
                    useCase,
                    FavoriteView.ScreenType.PROGRAM_DETAIL
                )
            }

            addView(itemCellView)
            // A divider follows every card, including the last one.
            addView(createDivider())
        }
    }
}
