/*
 * Feeds a ViewPager with one page per image URL, plus one video page when a non-empty video id is
 * set. The video page goes before the images, or after them when isYoutubeAtEnd is set. Callers
 * set the public fields and then notify the pager; because getItemPosition always answers
 * POSITION_NONE, every change rebuilds all pages. instantiateItem returns the page view itself,
 * which isViewFromObject compares by identity. destroyItem uses the view's type to decide between
 * releasing the player and clearing the Glide load kept in the tag.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.app.view.activity.ItemImagesActivity
import jp.lorbeza.app.view.customview.itemdetail.YouTubePlayerView

class ImagePagerAdapter(private val context: Context) : PagerAdapter() {
    var itemId: Long? = null
    var youtubeVideoId: String? = null
    var isYoutubeAtEnd: Boolean = false
    /**
     * Set only while a video page exists, so getYouTubePlayerView returns null once destroyItem
     * has released the player.
     */
    private var youtubeView: YouTubePlayerView? = null
    var imageUrls: List<String> = ArrayList()
    var thumbnailUrls: List<String> = ArrayList()

    /**
     * A null id and an empty id both count as no video.
     */
    fun hasYoutubeVideoId(): Boolean {
        var videoId = youtubeVideoId
        if(videoId != null) {
            if(videoId.length != 0) return true
            return false
        } else {
            return false
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount(): Int {
        // Example: three URLs with a video id give four pages.
        return imageUrls.count() + if (hasYoutubeVideoId()) 1 else 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is YouTubePlayerView) {
            obj.releasePlayer()
            val view = obj as View
            container.removeView(view)

            youtubeView = null
        } else {
            val view = obj as View
            container.removeView(view)
            // instantiateItem stored the image view in the page's tag, so this clears the pending
            // or shown Glide image for this page.
            Glide.with(context).clear(view.tag as AppCompatImageView)
        }
    }

    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    // The video page comes first, or last when isYoutubeAtEnd is set; every other page shows an image.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return if (hasYoutubeVideoId() && position == 0 && !isYoutubeAtEnd) {
            YouTubePlayerView(context).also {
                it.bindFullScreenButton()
                youtubeView = it
                container.addView(it)
            }
        } else if (hasYoutubeVideoId() && position == imageUrls.count() && isYoutubeAtEnd) {
            YouTubePlayerView(context).also {
                it.bindFullScreenButton()
                youtubeView = it
                container.addView(it)
            }
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_image_view_pager, container, false)
            val imageView = view.findViewById<View>(R.id.imageView) as AppCompatImageView
            val realPosition = toImageIndex(position)
            imageView.loadImage(imageUrls[realPosition])
            imageView.setOnClickListener {
                // Taps open the image gallery only when itemId is set, passing copies of both URL
                // lists and the image index rather than the page position.
                itemId?.also { id ->
                    ItemImagesActivity.start(
                        context,
                        id,
                        ArrayList(imageUrls),
                        ArrayList(thumbnailUrls),
                        realPosition
                    )
                }
            }
            view.tag = imageView
            container.addView(view)
            view
        }
    }

    // Maps a pager position to an index in imageUrls, skipping a leading video page.
    private fun toImageIndex(position: Int): Int {
        return position - if (hasYoutubeVideoId() && !isYoutubeAtEnd) 1 else 0
    }

    fun getYouTubePlayerView(): YouTubePlayerView? {
        return youtubeView
    }
}
