/*
 * Shows an item's images, plus an optional YouTube video page, in a square pager with arrows, a
 * page counter and a caption. bind builds an ImagePagerAdapter, wires the arrow clicks and a
 * page-change listener, then attaches the player after the current layout pass. updatePage runs on
 * every page selection: it sets the arrows, counter and caption, and resumes or pauses the video.
 * bind relies on the child views that onFinishInflate inflates and looks up. playbackPosition
 * carries the video's resume point from one page change to the next.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import app.common.getScreenHeight
import app.common.getScreenWidth
import jp.lorbeza.app.R
import jp.lorbeza.app.model.Item
import jp.lorbeza.app.view.adapter.ImagePagerAdapter
import jp.lorbeza.app.view.customview.itemdetail.ItemDetailListener

class MultipleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var container : RelativeLayout? = null
    private var pageCounter : AppCompatTextView? = null
    private var captionView : AppCompatTextView? = null
    private var fallbackImage : AppCompatImageView? = null
    private var pagerAdapter: ImagePagerAdapter? = null

    /**
     * Kept here so it can be handed to the player view when the player is first attached, and
     * again on a later visit to the video page if the player has no listener yet.
     */
    private var fullScreenListener: ((String?, PlayerState, Float) -> Unit)? = null
    private var eventListener: ItemDetailListener? = null

    /**
     * Seconds into the video to resume from. It is reset to 0 on every bind and updated whenever
     * the pager leaves the video page.
     */
    private var playbackPosition: Float = 0f

    var onVideoPlayerFullScreenClickListener: ((String?, PlayerState, Float) -> Unit)?
        get() = fullScreenListener
        set(value) { fullScreenListener = value }

    var onVideoPlayerEventListener: ItemDetailListener?
        get() = eventListener
        set(value) { eventListener = value }

    /**
     * Inflates the inner layout only after this view's own XML children are finished, then looks
     * up the inner views.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_multiple_image, this)
        setupViews()
    }

    private fun setupViews() {
        // Uses the shorter screen side so the container is a square that fits in either
        // orientation; for example, 1080x1920 gives 1080x1080.
        val size = minOf(
            getScreenWidth(context),
            getScreenHeight(context)
        )
        val params = LayoutParams(size, size).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        container = findViewById(R.id.multipleImageViewContainer)
        container?.layoutParams = params

        pageCounter = findViewById(R.id.multipleImageViewPageValue)
        // Shows a placeholder counter until a page is selected.
        updateCounter("-", "-")

        captionView = findViewById(R.id.multipleImageViewCaption)
        fallbackImage = findViewById(R.id.noImage)
    }

    fun bind(
        itemId: Long,
        images: List<Item.ItemImage>,
        youtubeVideoId: String?,
        youtubeAtEnd: Boolean
    ) {
        // Clears any position left from a previous item, so the new item's video starts at the
        // beginning.
        playbackPosition = 0f

        val hasYoutube = youtubeVideoId.isNullOrEmpty().not()
        // 画像も動画も無い場合の処理
        if (!hasYoutube && images.isEmpty()) {
            // With neither images nor a video, only the fallback image is shown and no pager setup
            // happens.
            showImageOnly()
            return
        }
        // Boolean.compareTo gives 1 for true and 0 for false, so a video adds one page: 3 images
        // with a video give pageCount 4.
        val hasYoutube2 = hasYoutube.compareTo(false)
        val pageCount = images.count() + hasYoutube2

        val pager = findViewById<ViewPager>(R.id.multipleImageViewPager)
        val arrowLeft = findViewById<AppCompatImageView>(R.id.leftArrowImage)
        val arrowRight = findViewById<AppCompatImageView>(R.id.rightArrowImage)

        arrowLeft.setOnClickListener {
            // Stops at the first page; otherwise the pager moves back one page with smooth
            // scrolling.
            if (pager.currentItem < 1) return@setOnClickListener
            pager.setCurrentItem(pager.currentItem - 1, true)
        }

        arrowRight.setOnClickListener {
            // Stops at the last index, pageCount - 1.
            if (pager.currentItem >= pageCount - 1) return@setOnClickListener
            pager.setCurrentItem(pager.currentItem + 1, true)
        }

        pagerAdapter = ImagePagerAdapter(pager.context).apply {
            this.itemId = itemId
            this.imageUrls = images.map { it.imageUrlL }
            // Images with no link name get an empty string, so both lists keep the same length as
            // images.
            this.thumbnailUrls = images.map { it.imageLinkName ?: "" }
            this.youtubeVideoId = youtubeVideoId
            this.isYoutubeAtEnd = youtubeAtEnd
        }
        pager.adapter = pagerAdapter

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(page: Int) {
                updatePage(page, pageCount, images, youtubeVideoId, arrowLeft, arrowRight, hasYoutube, youtubeAtEnd, false)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
        })

        // Posted to the pager's queue so it runs after the current layout pass. attachPlayer
        // returns early when the adapter gives no player view.
        pager.post {
            attachPlayer(this, youtubeVideoId)
        }
        // The first page gets no selection callback, so it is set up here directly. skipPlayer is
        // true because the posted attachPlayer already loads the video.
        updatePage(pager.currentItem, pageCount, images, youtubeVideoId, arrowLeft, arrowRight, hasYoutube, youtubeAtEnd, true)
    }

    private fun showImageOnly() {
        captionView?.visibility = View.GONE
        pageCounter?.visibility = View.GONE
        fallbackImage?.visibility = View.VISIBLE
    }

    private fun updateCounter(current: String, all: String) {
        pageCounter?.let {
            it.text = context.getString(R.string.page_counter_format, current, all)
            it.visibility =View.VISIBLE
        }
    }

    private fun hideCounter() {
        pageCounter?.let {
            it.visibility = View.GONE
        }
    }

    private fun updateCaption(text: String?) {
        captionView?.text = text ?: ""
        captionView?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Gives the adapter's player view the stored listeners and loads the video from second 0.
     */
    private fun attachPlayer(
        view: MultipleImageView,
        youtubeVideoId: String?
    ) {
        val view1 = view.pagerAdapter?.getYouTubePlayerView() ?: return
        with(view1) {
            onPlayerFullScreenClickListener = view.fullScreenListener
            onPlayerEventListener = view.eventListener
            loadVideo(youtubeVideoId, 0f)
        }
    }

    // 動画Viewにプレーヤーの状態を反映する
    fun forwardPlayerState(state: PlayerState, currentSecond: Float) {
        // Does nothing until the adapter has a player view.
        val view = pagerAdapter?.getYouTubePlayerView() ?: return
        view.onPlayerStateChanged(state, currentSecond)
    }

    // 動画が先頭にある場合は画像のインデックスを1つずらす
    fun adjustIndex(index: Int, hasYoutube: Boolean, youtubeAtEnd: Boolean): Int =
        index - if (hasYoutube && !youtubeAtEnd) 1 else 0

    fun updatePage(
        page: Int,
        pageCount: Int,
        images: List<Item.ItemImage>,
        youtubeVideoId: String?,
        arrowLeft: AppCompatImageView,
        arrowRight: AppCompatImageView,
        hasYoutube: Boolean,
        youtubeAtEnd: Boolean,
        skipPlayer: Boolean
    ) {
        // Pages at or beyond pageCount skip the arrow, counter and caption updates.
        if (page < pageCount) {
            arrowLeft.visibility = if (page == 0) View.GONE else View.VISIBLE
            arrowRight.visibility = if (pageCount - 1 == page) View.GONE else View.VISIBLE

            // With the video first, page 0 maps to -1, so the counter is left unchanged and
            // getOrNull finds no caption. With 2 images, page 2 maps to index 1 and the counter
            // reads 2 of 2.
            val i = adjustIndex(page, hasYoutube, youtubeAtEnd)
            if (i >= 0) {
                updateCounter("${i+1}", "${images.size}")
            }
            val caption = images.getOrNull(i)?.imageLinkName
            updateCaption(caption)
        }

        if (!hasYoutube) return

        // 動画ページ
        if (page == 0 && !youtubeAtEnd || page == images.size && youtubeAtEnd) {
            // The counter is hidden on the video page even if it was just written above. With the
            // video at the end, page images.size gives an out-of-range index that still reached
            // updateCounter.
            hideCounter()

            // When skipPlayer is false, any missing listeners are filled in and the video loads
            // from playbackPosition, so returning to this page resumes where the video was paused.
            if (!skipPlayer) {
                val view = pagerAdapter?.getYouTubePlayerView() ?: return
                view.let {
                    if (it.onPlayerFullScreenClickListener == null) {
                        it.onPlayerFullScreenClickListener = fullScreenListener
                    }
                    if (it.onPlayerEventListener == null) {
                        it.onPlayerEventListener = eventListener
                    }
                    it.loadVideo(youtubeVideoId, playbackPosition, false)
                }
            }
        }
        else {
            // 動画以外のページでは再生位置を保持して一時停止する
            val view = pagerAdapter?.getYouTubePlayerView() ?: return
            view.let {
                // A zero reading is not stored, so an earlier nonzero position is kept.
                if (it.currentSecond > 0f) {
                    playbackPosition = it.currentSecond
                }
                it.pauseVideo()
            }
        }
    }

    /**
     * Takes an image index and turns it into a pager position. With the video first, image 0 is
     * page 1; otherwise the index is used as it is. Any adapter other than ImagePagerAdapter is
     * treated as having no video.
     */
    fun setCurrentItem(item: Int) {
        val pager = findViewById<ViewPager>(R.id.multipleImageViewPager)
        pager?.let {
            val adapter = it.adapter
            val hasYoutube = if (adapter is ImagePagerAdapter) {
                adapter.hasYoutubeVideoId()
            }
            else {
                false
            }
            val atEnd = if (adapter is ImagePagerAdapter) {
                adapter.isYoutubeAtEnd
            }
            else {
                false
            }
            val position = item + if (hasYoutube && !atEnd) 1 else 0
            it.setCurrentItem(position, false) // FALSE makes change instantly.
        }
    }
}
