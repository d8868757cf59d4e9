/*
 * Binds a UIPointRally to the point rally card on the home main tab and routes its clicks. bind
 * stores the rally in pointRally, then sets the message, button label, colors and enabled state
 * from its status. It also decides which of the annotation, the detail link and the affiliate
 * banner are visible, and a SuccessPointRally overrides the button last. The click handlers read
 * the stored rally, so they do nothing before the first bind.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.PointRally
import jp.lorbeza.usecase.data.SuccessPointRally
import jp.lorbeza.usecase.data.UIPointRally

/**
 * ホーム画面　メイン　ポイントラリーViewHolder
 */
class V6HomePointRallyViewHolder(
    itemView: View,
    private val onClickPointRallyGetPoint: () -> Unit,
    private val clickPointGetting: (UIPointRally, View) -> Unit,
    private val clickPointRallyCampaign: (String) -> Unit,
    private val clickDetailMessage: (String) -> Unit,
    private val clickPointBackAffiliateBanner: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onClickPointRallyGetPoint: () -> Unit,
            onClickPointGetting: (pointRally: UIPointRally, v: View) -> Unit,
            onClickPointRallyCampaign: (url: String) -> Unit,
            onClickDetailMessage: (url: String) -> Unit,
            onClickPointBackAffiliateBanner: () -> Unit
        ): V6HomePointRallyViewHolder {
            val view = inflater.inflate(R.layout.v6_home_point_rally, parent, false)
            return V6HomePointRallyViewHolder(
                view,
                onClickPointRallyGetPoint,
                onClickPointGetting,
                onClickPointRallyCampaign,
                onClickDetailMessage,
                onClickPointBackAffiliateBanner
            )
        }
    }

    private var pointRally: UIPointRally? = null

    private val pointRallyMessage: TextView by lazy { itemView.findViewById(R.id.point_rally_message) }
    private val button: TextView by lazy { itemView.findViewById(R.id.point_rally_button) }
    /**
     * Reading textColors here forces the lazy button lookup during construction. It keeps the
     * layout's own text colors so bind can restore them after a POINT_GOT or success state made
     * the text white.
     */
    private val defaultButtonTextColors = button.textColors
    private val pointBackAffiliateBannerArea: LinearLayout by lazy { itemView.findViewById(R.id.point_back_affiliate_banner_area) }
    private val pointBackAffiliateBanner: ImageView by lazy { itemView.findViewById(R.id.point_back_affiliate_banner) }
    private val annotationMessage: TextView by lazy { itemView.findViewById(R.id.annotation_message) }
    private val detailMessage: LinearLayout by lazy { itemView.findViewById(R.id.detail_message) }

    init {
        button.setOnClickListener { onButtonClicked(it) }
        detailMessage.setOnClickListener { onDetailMessageClicked(it) }
        pointBackAffiliateBanner.setOnClickListener { onBannerClicked(it) }
    }

    private fun onButtonClicked(v: View) {
        pointRally?.let { pointRally ->
            when (pointRally.status) {
                PointRally.Status.POSSIBLE -> {
                    // Disabling the button first makes later taps ignored while the claim runs.
                    // The next bind sets isEnabled again from the new status.
                    button.isEnabled = false
                    onClickPointRallyGetPoint()
                    clickPointGetting(pointRally, v)
                }
                else -> {
                    // For any other status, the button acts only when buttonUrl is non-null.
                    pointRally.buttonUrl?.let { url ->
                        clickPointRallyCampaign(url)
                    }
                }
            }
        }
    }

    private fun onDetailMessageClicked(v: View) {
        pointRally?.let { pointRally ->
            pointRally.detailUrl?.let { url ->
                clickDetailMessage(url)
            }
        }
    }

    private fun onBannerClicked(v: View) {
        clickPointBackAffiliateBanner()
    }

    fun bind(pointRally: UIPointRally) {
        this.pointRally = pointRally

        pointRallyMessage.text = pointRally.pointrallyMessage
        // Screens narrower than 360dp get a 13dp message text size.
        if (itemView.context.resources.configuration.screenWidthDp < 360) {
            pointRallyMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
        }
        button.text = pointRally.buttonLabel
        // Each bind first resets colors, the enabled state and visibility, because a recycled
        // holder keeps whatever the previous rally set.
        button.setTextColor(defaultButtonTextColors)

        button.isEnabled = true

        annotationMessage.visibility = View.VISIBLE
        detailMessage.visibility = View.VISIBLE

        pointBackAffiliateBannerArea.visibility = pointRally.displayPointBackAffiliateBanner.let {
            if (it) View.VISIBLE else View.GONE
        }

        // Example: UN_TARGET_USER keeps the button enabled, shows the annotation text and hides
        // the detail link. The else branch does the same, but it leaves isEnabled at true from the
        // reset above.
        when (pointRally.status) {
            PointRally.Status.POSSIBLE -> {
                button.isEnabled = true
                annotationMessage.visibility = View.GONE
            }
            PointRally.Status.UN_TARGET_USER -> {
                button.isEnabled = true
                annotationMessage.text = pointRally.annotation
                detailMessage.visibility = View.GONE
            }
            PointRally.Status.POINT_GOT -> {
                button.isEnabled = false
                button.setTextColor(itemView.context.getColor(R.color.white))
                annotationMessage.visibility = View.GONE
            }
            else -> {
                annotationMessage.text = pointRally.annotation
                detailMessage.visibility = View.GONE
            }
        }

        // This runs after the status branch, so it takes precedence. The label becomes the success
        // string formatted with pointRally.point, shown in white and disabled, whatever the
        // status.
        if (pointRally is SuccessPointRally) {
            button.text = itemView.context.getString(R.string.point_rally_success, pointRally.point)
            button.setTextColor(itemView.context.getColor(R.color.white))
            button.isEnabled = false
        }
    }
}
