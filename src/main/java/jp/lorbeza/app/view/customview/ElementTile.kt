/*
 * Builds a clickable tile from a fixed layout that holds an image, a main text and a detail text,
 * and fills it from XML attributes. The constructor reads the attributes into private fields and
 * finds the child views. onFinishInflate then pushes those fields into the views. Nothing else
 * here writes the fields or calls updateViews, so the content is applied once.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.layoutInflater
import app.common.getDrawableCompat
import jp.lorbeza.app.R.styleable as StyleableAttrs
import jp.lorbeza.app.R

class ElementTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    private var tileBackground: Drawable? = null
    private var text: String? = null
    private var detailText: String? = null

    lateinit var imageView: ImageView
    lateinit var textView: TextView
    lateinit var detailTextView: TextView

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, StyleableAttrs.ElementTile, defStyleAttr, defStyleAttr)
                .apply {
                    // A resource id of 0 means no drawable was given, so tileBackground stays null
                    // and updateViews later hides the image.
                    getResourceId(1, 0).let { resId ->
                        if (resId != 0)
                            tileBackground = context.getDrawableCompat(resId)
                    }

                    text = getString(2)
                    detailText = getString(0)
                }.recycle()
        }

        context.layoutInflater.inflate(R.layout.element_tile, this)

        isClickable = true

        // The theme's selectableItemBackground is set as the foreground, so it draws over the
        // children and gives touch feedback once isClickable is true.
        context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground)).apply {
            foreground = getDrawable(0)
        }.recycle()

        imageView = findViewById(R.id.image_view)
        textView = findViewById(R.id.text_view)
        detailTextView = findViewById(R.id.detail_text_view)
    }

    /**
     * Needs the lateinit views that init assigns. A null tileBackground hides the image with GONE,
     * so it takes no space in the tile.
     */
    private fun updateViews() {
        tileBackground?.let {
            imageView.background = it
            imageView.visibility = View.VISIBLE
        } ?: run {
            imageView.visibility = View.GONE
        }

        // The detail line is hidden when detailText is null.
        if (detailText == null)
            detailTextView.visibility = View.GONE
        else
            detailTextView.visibility = View.VISIBLE

        textView.text = text
        detailTextView.text = detailText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateViews()
    }
}
