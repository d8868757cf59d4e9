/*
 * Horizontally scrolling strip of square thumbnails, one per URL passed to setupImages, loaded
 * with Glide into a single horizontal LinearLayout. Each frame holds a hidden border layer tagged
 * 1121. Assigning currentIndex hides the previous border, shows the new one and smooth-scrolls to
 * centre it. Taps only report their index to listener, which must assign currentIndex for the
 * border to move. setupImages needs this view's layout params first, since thumbnail size comes
 * from their height.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import jp.lorbeza.app.R

class ItemThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        HorizontalScrollView(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_THUMBNAILS: Int = 8
    }

    /**
     * Sole direct child of the scroll view; thumbnail frames are added to it in URL order.
     */
    var container: LinearLayout = LinearLayout(context)
    private val thumbnailViews: ArrayList<View> = arrayListOf()

    var listener: OnThumbnailSelectedListener? = null
    private var selectedView: View? = null

    /**
     * An index equal to or beyond thumbnailViews.size only hides the current border; selectedView
     * keeps its old value, so the scroll still targets that frame.
     */
    var currentIndex: Int = 0
        set(v) {
            field = v
            val image = selectedView?.findViewWithTag<RelativeLayout>(1121)
            image?.visibility = View.GONE
            if(field < thumbnailViews.size){
                selectedView = thumbnailViews[field]
                selectedView?.findViewWithTag<RelativeLayout>(1121)?.visibility = View.VISIBLE
            }
            scrollToSelected()
        }

    init {
        container.apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        addView(container)
    }

    interface OnThumbnailSelectedListener {
        fun onIndexSelected(index: Int)
    }

    /**
     * Each frame is m by m pixels, m being this view's layout height, and the image is inset 5 px
     * top and bottom so the border behind it shows around it.
     */
    private fun createThumbnail(index: Int, imageUrl: String) : View {
        val m = layoutParams.height

        val frame = RelativeLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(m, m)
            setPadding(0, 0, 0, 5)
        }
        // Selection border, shown for the current thumbnail and found again by its tag
        val selectedFrame = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            setBackgroundResource(R.drawable.item_thumbnail_border)
            visibility = View.GONE
            tag = 1121
        }
        val view = AppCompatImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            val p = (layoutParams as RelativeLayout.LayoutParams)
            p.setMargins(0, 5, 0, 5)
        }

        // thumbnail(0.25f) has Glide show a quarter-size load while the full image arrives.
        Glide.with(context).load(imageUrl).thumbnail(0.25f).into(view)
        frame.apply {
            addView(selectedFrame)
            addView(view)
            setOnClickListener { onThumbnailClick(this@ItemThumbnailView, index, it) }
        }
        return frame
    }

    private fun onThumbnailClick(thumbnail: ItemThumbnailView, index: Int, view: View) {
        thumbnail.listener?.onIndexSelected(index)
    }

    private fun scrollToSelected() {
        selectedView ?: return
        // Centres the frame: with left 300, width 100 and view width 400, offset is 300 + 50 - 200
        // = 150; a negative result is clamped to 0.
        val offset = (selectedView?.left ?: 0) + (selectedView?.width ?: 0) / 2 - width / 2
        smoothScrollTo(if (offset < 0) 0 else offset, scrollY)
    }

    fun setupImages(images: List<String>) {
        var index = 0
        container.removeAllViews()
        thumbnailViews.clear()
        for (imageUrl in images) {
            val view = createThumbnail(index, imageUrl)
            view.tag = index
            container.addView(view)
            index++
            thumbnailViews.add(view)
        }
    }
}
