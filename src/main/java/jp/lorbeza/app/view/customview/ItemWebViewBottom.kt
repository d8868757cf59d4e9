/*
 * Frame that inflates frame_image into itself and shows one image, taken from the first attribute
 * of the itemWebviewBottom styleable when declared in XML; disabling it dims the image instead of
 * hiding it.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.common.getLayoutInflater
import app.databinding.FrameImageBinding
import jp.lorbeza.app.R

class ItemWebViewBottom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    var binding: FrameImageBinding

    init {
        binding = DataBindingUtil.inflate(getLayoutInflater(context), R.layout.frame_image, this, true)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.itemWebviewBottom, defStyleAttr, defStyleAttr).apply {
                val src = getResourceId(0, 0)
                binding.imageView.setImageResource(src)
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // 0xff is fully opaque; 0x63 gives the faded look of a disabled control.
        binding.imageView.setImageAlpha(if (enabled) 0xff else 0x63)
    }
}
