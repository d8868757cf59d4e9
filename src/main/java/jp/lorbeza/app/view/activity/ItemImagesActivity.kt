/*
 * Full-screen image gallery for one item. start packs the item id, image URLs, link names and
 * starting index into an intent. onCreate logs the screen view, then builds a pager view model
 * from those extras. Rx subscriptions connect thumbnail clicks to the pager and report page
 * selections to PageTracker. onDestroy releases these subscriptions and the adapter's images.
 */
package jp.lorbeza.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.ItemGalleryBinding
import app.common.getScreenHeight
import app.common.getScreenWidth
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.adapter.PhotoPagerAdapter
import jp.lorbeza.app.viewmodel.ItemImagePagerViewModel
import kotlin.math.min
import app.event2.PageTracker

class ItemImagesActivity : AppCompatActivity() {

    /**
     * The layout is inflated and set as content the first time binding is read, which happens
     * during setupViewModel.
     */
    private val binding: ItemGalleryBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.item_gallery) as ItemGalleryBinding
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)

        // The default of -1 marks a missing extra, and any id of zero or less finishes the screen
        // instead of logging.
        val id = intent.getLongExtra(EXTRA_ID, -1L)
        if (id > 0) {
            EventTracker.ScreenEventLogger.logItemImageView(id)
        } else {
            finish()
        }
        setupViewModel()
    }

    override fun onDestroy() {
        PageTracker.clear()
        disposables.clear()
        (binding.pager.adapter as? PhotoPagerAdapter)?.clearImages()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the screen without a transition, which matches
        // the no-animation flag that start uses.
        overridePendingTransition(0, 0)
    }

    private fun setupViewModel() {
        // Missing lists become empty lists, so the pager can still be built.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        val linkNames = intent.getStringArrayListExtra(EXTRA_LINK_NAMES) ?: arrayListOf()
        val firstIndex = intent.getIntExtra(FIRST_INDEX, 0)
        val viewModel = ItemImagePagerViewModel(images, linkNames, firstIndex)
        binding.setViewModel(viewModel)
        // A thumbnail click jumps the pager to that index without smooth scrolling.
        disposables.add(viewModel.observeThumbnailClick().subscribe { binding.pager.setCurrentItem(it, false) })
        disposables.add(viewModel.observeSelectedImage().subscribe { PageTracker.trackIndex(it) })
        binding.frameFirst.setOnClickListener { onBackClick(it) }
        val frameSecond = binding.frameSecond
        // The second frame is made square, with the shorter screen side as its size; a 1080x1920
        // screen gives 1080x1080.
        val wh = min(getScreenWidth(this), getScreenHeight(this))
        frameSecond.layoutParams = LinearLayout.LayoutParams(wh, wh)
        with(binding.pager) {
            // Keeps two pages loaded on each side of the current one.
            offscreenPageLimit = 2
            adapter = PhotoPagerAdapter(this@ItemImagesActivity, images)
            // The view model also receives page change callbacks, which feed observeSelectedImage.
            addOnPageChangeListener(viewModel)
            // The jump to the first index waits 50 ms on the main looper, and the overlay is
            // revealed only after that jump.
            Handler(mainLooper).postDelayed({ scrollToIndex(firstIndex) }, 50)
        }
    }

    private fun scrollToIndex(index: Int) {
        binding.pager.setCurrentItem(index, false)
        binding.overlayLayout.visibility = View.VISIBLE
    }

    private fun onBackClick(v: View) {
        finish()
    }

    companion object {
        const val EXTRA_ID: String = "extra_id"
        private const val EXTRA_IMAGES: String = "extra_images"
        private const val EXTRA_LINK_NAMES: String = "extra_link_names"
        const val FIRST_INDEX: String = "first_index"

        /**
         * EXTRA_ID and FIRST_INDEX are public keys, but the image and link-name lists can only be
         * supplied through this method.
         */
        fun start(context: Context, id: Long, images: ArrayList<String>, linkNames: ArrayList<String>, index: Int) {
            val intent = Intent(context, ItemImagesActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
                putStringArrayListExtra(EXTRA_IMAGES, images)
                putStringArrayListExtra(EXTRA_LINK_NAMES, linkNames)
                putExtra(FIRST_INDEX, index)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            context.startActivity(intent)
        }
    }
}
