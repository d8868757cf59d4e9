/*
 * Shows the point rally's error state with a reload action and an optional affiliate banner. Taps
 * on the reload text and on the banner go to the two callbacks passed to create. The owner calls
 * updateState to switch between a progress indicator while reloading and the reload text
 * otherwise. updateState also shows or hides the banner area.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.LorbezaProgress

/**
 * ホーム画面　メイン　ポイントラリーエラーViewHolder
 */
class V6HomePointRallyErrorViewHolder(
    itemView: View,
    private val onReloadClick: () -> Unit,
    private val clickPointBackAffiliateBanner: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onClickPointRallyReload: () -> Unit,
            onClickPointBackAffiliateBanner: () -> Unit
        ): V6HomePointRallyErrorViewHolder {
            val view = inflater.inflate(R.layout.v6_home_point_rally_error, parent, false)
            return V6HomePointRallyErrorViewHolder(
                view,
                onClickPointRallyReload,
                onClickPointBackAffiliateBanner
            )
        }
    }

    /**
     * These views are resolved lazily from itemView. The init block below touches reload and
     * pointBackAffiliateBanner, so those two are looked up during construction.
     */
    private val errorProgressBar: LorbezaProgress by lazy { itemView.findViewById(R.id.error_progess_bar) }
    private val reload: TextView by lazy { itemView.findViewById(R.id.reload) }
    private val pointBackAffiliateBannerArea: LinearLayout by lazy { itemView.findViewById(R.id.point_back_affiliate_banner_area) }
    private val pointBackAffiliateBanner: ImageView by lazy { itemView.findViewById(R.id.point_back_affiliate_banner) }

    init {
        reload.setOnClickListener { onReloadClicked(it) }
        pointBackAffiliateBanner.setOnClickListener { onBannerClicked(it) }
    }

    private fun onReloadClicked(v: View) {
        onReloadClick()
    }

    private fun onBannerClicked(v: View) {
        clickPointBackAffiliateBanner()
    }

    /**
     * The two flags are independent. For example, isLoading true with isBackAffiliateShown false
     * shows only the progress bar, hides reload and collapses the banner area with GONE so it
     * takes no space.
     */
    fun updateState(isLoading: Boolean, isBackAffiliateShown: Boolean) {
        pointBackAffiliateBannerArea.visibility = isBackAffiliateShown.let {
            if (it) View.VISIBLE else View.GONE
        }
        if (isLoading) {
            reload.visibility = View.GONE
            errorProgressBar.visibility = View.VISIBLE
        } else {
            reload.visibility = View.VISIBLE
            errorProgressBar.visibility = View.GONE
        }
    }

}
