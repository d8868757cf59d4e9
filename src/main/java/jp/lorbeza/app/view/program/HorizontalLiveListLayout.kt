/*
 * Builds a horizontal row of live-program cards from a list of Live items and sends card taps to a
 * listener supplied by the caller. The init block inflates the item layout into the row and sets
 * horizontal orientation. bindLives then removes every child and inflates one card per Live,
 * filling in its image, title, playback label and status text. Each card's click goes through
 * onLiveClicked, which records the tap with ClickTracker and then calls the listener with the
 * LiveType given to bindLives, the Live and its list index.
 */
package jp.lorbeza.app.view.program

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.ClickTracker
import app.common.loadImage
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.LiveFeature.Live

class HorizontalLiveListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Tags the screen this row belongs to; bindLives hands the value unchanged to the click
     * listener, so one listener can tell rows apart.
     */
    enum class LiveType {
        MAIN_TAB_SCHEDULE_LIVE,
        MAIN_TAB_DURING_LIVE,
        ITEM_DETAIL,
    }

    init {
        inflate(context, R.layout.view_item_horizontal_live_list_layout, this)
        orientation = HORIZONTAL
    }

    fun bindLives(
        liveType: LiveType,
        liveList: List<Live>,
        liveClickListener: (LiveType, Live, Int) -> Unit
    ) {
        // Clears earlier cards, including the view inflated in init, so binding again replaces the
        // row instead of adding to it.
        removeAllViews()

        liveList.forEachIndexed { index, live ->
            val view = LayoutInflater.from(context).inflate(R.layout.view_item_horizontal_live_list_layout, this, false)
            val rootView = view as RelativeLayout
            val imageView = rootView.findViewById<ImageView>(R.id.image)
            imageView.loadImage(live.imgVerticalUrl)
            val titleText = rootView.findViewById<TextView>(R.id.live_title)
            titleText.text = live.title
            val playbackTimeText = rootView.findViewById<TextView>(R.id.playback)
            val playbackTimeLabel = live.playbackTimeLabel()
            playbackTimeText.text = playbackTimeLabel
            // The playback time shows only for archived lives with a non-blank label. An archived
            // live whose label is "" hides it, and GONE also removes its space.
            playbackTimeText.visibility = if (live.isArchived && playbackTimeLabel.isNotBlank()) VISIBLE else GONE
            val statusText = rootView.findViewById<TextView>(R.id.live_status)
            // isLive is checked first, so a live with both flags set shows the live text; with
            // neither flag the status is empty.
            val status = when {
                live.isLive -> context.getString(R.string.live)
                live.isCountDown -> context.getString(R.string.coming_soon)
                else -> ""
            }
            statusText.text = status
            // INVISIBLE keeps the status area's space in the card, unlike the GONE used for the
            // playback text.
            statusText.visibility = if (status.isNotEmpty()) VISIBLE else INVISIBLE
            rootView.setOnClickListener {
                // index is the Live's position in liveList at the time of this bind.
                onLiveClicked(liveClickListener, liveType, live, index, it)
            }
            addView(rootView)
        }
    }

    private fun onLiveClicked(liveClickListener: (LiveType, Live, Int) -> Unit, liveType: LiveType, live: Live, index: Int, it: View) {
        ClickTracker.trackClick(it)
        liveClickListener.invoke(liveType, live, index)
    }
}
