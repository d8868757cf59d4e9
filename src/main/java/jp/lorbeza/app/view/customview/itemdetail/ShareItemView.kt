/*
 * A frame that inflates the share-item layout through data binding and attaches itself as the
 * parent. The companion extension is the public way to pass the item-detail handler into the
 * binding's event handler.
 */
package jp.lorbeza.app.view.customview.itemdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.common.inflater
import app.databinding.ActivityIconBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ItemDetailView

class ShareItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Exposed as static so binding code and Java callers can reach the private attachHandler.
         */
        @JvmStatic
        fun ShareItemView.bindHandler(handler: ItemDetailView) {
            attachHandler(handler)
        }
    }

    var binding: ActivityIconBinding

    init {
        // Inflating with attach set to true places the layout inside this frame right away, so the
        // binding is ready before any handler is set.
        binding = DataBindingUtil.inflate(context.inflater, R.layout.view_share_item, this, true)
    }

    private fun attachHandler(handler: ItemDetailView) {
        binding.setEventHandler(handler)
    }
}
