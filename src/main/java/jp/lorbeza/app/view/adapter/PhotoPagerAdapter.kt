/*
 * Shows one zoomable photo page per URL in the list it was given, loading each through Glide and
 * clearing that load when the page is removed.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import app.common.loadImage
import jp.lorbeza.app.R

class PhotoPagerAdapter(
    private val context: Context,
    private val images: ArrayList<String>
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        // Reads back the PhotoView that instantiateItem stored in the tag.
        Glide.with(context).clear(view.tag as PhotoView)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_photo_view_pager, container, false)
        val photoView = view.findViewById<View>(R.id.photoView) as PhotoView
        photoView.loadImage(images[position])
        view.tag = photoView
        container.addView(view)
        return view
    }

    fun clearImages() {
        // Empties the very list passed to the constructor, so the caller's list is cleared too,
        // and the pager then reports zero pages.
        images.clear()
        notifyDataSetChanged()
    }
}
