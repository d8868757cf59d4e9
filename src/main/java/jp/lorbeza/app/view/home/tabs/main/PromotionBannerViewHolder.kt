/*
 * Shows promotion banners in a looping ViewPager. The adapter reports each banner twice, and
 * binding starts at the first item of the second copy. When scrolling settles on the first or last
 * item, a page-change listener jumps back into the other copy. bind replaces the adapter and page
 * listener only when the banner or listener changed or no adapter is set, and it always sizes the
 * pager to the screen width with a height of 0.533 times that width. showNextPage advances one
 * page with animation.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.Feature
import jp.lorbeza.usecase.data.PromotionBanner
import app.common.getScreenWidth
import app.common.loadImage

class PromotionBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val pager by lazy { itemView.findViewById<ViewPager>(R.id.banner_pager) }

    /**
     * The last bound banner and listener, compared in bind to skip rebuilding the adapter.
     */
    private var boundBanner: PromotionBanner? = null
    private var boundListener: ((Feature, Int) -> Unit)? = null
    /**
     * Kept so the previous page listener can be removed before a new one is added. Otherwise each
     * rebuild would add one more listener making the same jumps.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null

    private class PromotionBannerAdapter(
        private val banner: PromotionBanner,
        private val ratio: Double,
        private val listener: (Feature, Int) -> Unit
    ) : PagerAdapter() {
        // The banners are listed twice so that the pager can loop
        override fun getCount(): Int = banner.featureInfoList.size * 2

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Positions in the second copy wrap back, so with 3 banners positions 3, 4 and 5 show
            // banners 0, 1 and 2. The click reports this wrapped index.
            val index = position % banner.featureInfoList.size
            val item = banner.featureInfoList[index]
            val frameLayout = FrameLayout(container.context)
            frameLayout.isClickable = true
            val imageView = ImageView(container.context)
            imageView.loadImage(item.imageUrl)
            frameLayout.addView(imageView)
            frameLayout.setOnClickListener { notifyItemClick(listener, item, index, it) }
            // Uses the same ratio of the screen width as bind uses for the pager. For example, a
            // width of 1080 pixels gives a height of 575.
            val height = (container.context.getScreenWidth() * ratio).toInt()
            container.addView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            return frameLayout
        }

        /**
         * Pages are keyed by their FrameLayout, which instantiateItem returns.
         */
        override fun isViewFromObject(view: View, anyObject: Any): Boolean {
            return view == anyObject
        }

        override fun destroyItem(container: ViewGroup, position: Int, anyObject: Any) {
            container.removeView((anyObject as View?)!!)
        }

        private fun notifyItemClick(listener: (Feature, Int) -> Unit, feature: Feature, position: Int, view: View) {
            listener(feature, position)
        }
    }

    private fun pageChangeListener(banner: PromotionBanner): ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once the pager settles on either end, jump to the same banner in the other copy
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // With 3 banners the items run from 0 to 5. Settling on 5 jumps without
                    // animation to 2, and settling on 0 jumps to 3, so the same banner stays on
                    // screen.
                    if (pager.currentItem >= banner.featureInfoList.size * 2 - 1) {
                        pager.setCurrentItem(pager.currentItem - banner.featureInfoList.size, false)
                    } else if (pager.currentItem <= 0) {
                        pager.setCurrentItem(pager.currentItem + banner.featureInfoList.size, false)
                    }
                }
            }
        }

    fun bind(data: PromotionBanner, listener: (Feature, Int) -> Unit) {
        // The adapter and listeners are replaced when the banner list or click listener changes;
        // otherwise the bind only resizes the pager.
        if (pager.adapter == null || boundBanner != data || boundListener != listener) {
            boundBanner = data
            boundListener = listener
            pager.adapter =
                PromotionBannerAdapter(
                    data,
                    0.533,
                    listener
                )
            pageListener?.let { pager.removeOnPageChangeListener(it) }
            pageListener = pageChangeListener(data).also { pager.addOnPageChangeListener(it) }
            // Starting at the first banner of the second copy leaves room to swipe backwards. With
            // 3 banners this is item 3.
            pager.currentItem = data.featureInfoList.size
        }
        val screenWidth = itemView.context.getScreenWidth()
        val layoutParams = pager.layoutParams
        // For example, a 1080-pixel screen gives a pager 1080 pixels wide and 575 high, the same
        // size as each page.
        layoutParams.height = (screenWidth * 0.533).toInt()
        layoutParams.width = screenWidth
        pager.layoutParams = layoutParams
        pager.invalidate()
    }

    fun showNextPage() {
        // Moving past the last item relies on the page listener's jump back once the scroll
        // settles.
        pager.setCurrentItem(pager.currentItem + 1, true)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): PromotionBannerViewHolder {
            val itemView = inflater.inflate(R.layout.home_promo_banner, parent, false)
            return PromotionBannerViewHolder(itemView)
        }
    }
}
