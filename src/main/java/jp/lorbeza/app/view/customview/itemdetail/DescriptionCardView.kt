/*
 * A card that inflates view_item_detail_description into itself at construction and exposes that
 * layout's container frame as webViewContainer for callers to fill.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import app.databinding.SingleFrameBinding
import app.common.inflater
import jp.lorbeza.app.R

class DescriptionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var binding: SingleFrameBinding = DataBindingUtil.inflate(
        context.inflater,
        R.layout.view_item_detail_description,
        this,
        true,
    )
    /**
     * This is taken from the binding once, during construction.
     */
    val webViewContainer: FrameLayout = binding.container
}
