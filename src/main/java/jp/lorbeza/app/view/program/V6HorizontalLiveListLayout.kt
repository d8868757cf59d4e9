/*
 * Builds a horizontal row of live-program cards from a list of Live items and sends card taps to a
 * listener supplied by the caller. The init block inflates the item layout into the row and sets
 * horizontal orientation. bindLives clears the row and inflates one ConstraintLayout card per
 * Live, setting its image, title and playback text and showing the "now" and "soon" label views.
 * Each click is recorded by ClickTracker before the listener gets the LiveType, the Live and its
 * index.
 */
package jp.lorbeza.app.view.program

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.ClickTracker
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.LiveFeature.Live

class V6HorizontalLiveListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * A separate enum from HorizontalLiveListLayout.LiveType, so values of one type can't be
     * passed where the other is expected.
     */
    enum class LiveType {
        MAIN_TAB_SCHEDULE_LIVE,
        MAIN_TAB_DURING_LIVE,
        ITEM_DETAIL,
    }

    init {
        inflate(context, R.layout.v6_view_item_horizontal_live_list_layout, this)
        orientation = HORIZONTAL
    }

    fun bindLives(
        liveType: LiveType,
        liveList: List<Live>,
        liveClickListener: (LiveType, Live, Int) -> Unit
    ) {
        // Removes the view added in init and any earlier cards, so a repeated bind replaces the
        // row.
        removeAllViews()

        liveList.forEachIndexed { index, live ->
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.v6_view_item_horizontal_live_list_layout, this, false) as ConstraintLayout

            val imageView = rootView.findViewById<ImageView>(R.id.image)
            imageView.loadImage(live.imgVerticalUrl)

            val titleText = rootView.findViewById<TextView>(R.id.live_title)
            titleText.text = live.title

            val playbackTimeText = rootView.findViewById<TextView>(R.id.playback)
            val playbackTimeLabel = live.playbackTimeLabel()
            playbackTimeText.text = playbackTimeLabel
            // Shown only when the live is archived and the label has non-whitespace text;
            // otherwise GONE.
            playbackTimeText.visibility = if (live.isArchived && playbackTimeLabel.isNotBlank()) VISIBLE else GONE

            val liveLabel = rootView.findViewById<View>(R.id.live_label_now)
            // Each label is toggled by its own flag, so a live with both isLive and isCountDown
            // set shows both labels.
            liveLabel.visibility = if (live.isLive) VISIBLE else GONE

            val curmingLabel = rootView.findViewById<View>(R.id.live_label_soon)
            curmingLabel.visibility = if (live.isCountDown) VISIBLE else GONE

            rootView.setOnClickListener {
                onLiveClicked(liveClickListener, liveType, live, index, it)
            }
            addView(rootView)
        }
    }

    private fun onLiveClicked(
        liveClickListener: (V6HorizontalLiveListLayout.LiveType, Live, Int) -> Unit,
        liveType: V6HorizontalLiveListLayout.LiveType,
        live: Live,
        index: Int,
        it: View
    ) {
        // The tap is tracked before the listener runs, so tracking still happens if the listener
        // throws.
        ClickTracker.trackClick(it)
        liveClickListener.invoke(liveType, live, index)
    }
}
