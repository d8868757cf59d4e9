/*
 * Fills the logged-in user card of the home list (points, premium status, a register-flow message,
 * campaign rows and a roulette ticket block) from one TopLoginUserData passed to bind. bind pulls
 * TopUserData out once and hands its parts to private binders, then binds the roulette, which
 * stores the ticket info that the two click handlers read at tap time. Child views are looked up
 * lazily once per holder and reused across binds. Across repeated calls, trackRouletteVisibility
 * keeps the last on-screen state in rouletteOnScreen and fires its callbacks only when that state
 * changes.
 */
package jp.lorbeza.app.view.home.tabs.main.v6

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.formatNumericString
import app.common.setTextColorRes
import app.common.ClickTracker
import jp.lorbeza.app.R
import jp.lorbeza.usecase.data.RouletteTicketInfo
import jp.lorbeza.usecase.data.TicketInfo
import jp.lorbeza.usecase.data.TopLoginUserData
import jp.lorbeza.usecase.data.TopUserData
import jp.lorbeza.usecase.data.UserCampaignsData

class V6HomeUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): V6HomeUserViewHolder {
            val view = inflater.inflate(R.layout.v6_home_user_login_layout, parent, false)
            return V6HomeUserViewHolder(view)
        }
    }

    /**
     * Latest ticket info from bindRoulette; the click handlers read it when tapped rather than
     * capturing it, so a rebind changes which URLs they open.
     */
    private var ticketInfo: TicketInfo? = null

    /**
     * Result of the previous trackRouletteVisibility check, also reset to false when the roulette
     * view is detached from the window.
     */
    private var rouletteOnScreen = false
    /**
     * The single detach listener registered on the roulette view while it is considered on screen.
     */
    private var attachStateListener: View.OnAttachStateChangeListener? = null

    /**
     * Each lazy lookup runs findViewById on the first access only, then returns the same view for
     * the life of the holder.
     */
    val pointBox by lazy { itemView.findViewById<RelativeLayout>(R.id.pointBox) }
    val keepPoint by lazy { itemView.findViewById<TextView>(R.id.keepPoint) }
    val pontaPoint by lazy { itemView.findViewById<TextView>(R.id.pontaPoint) }
    val pontaPointAuPay by lazy { itemView.findViewById<TextView>(R.id.pontaPointAuPay) }

    val pointExchangeLabel by lazy { itemView.findViewById<TextView>(R.id.pointExchangeLabel) }
    val pointExchange by lazy { itemView.findViewById<LinearLayout>(R.id.pointExchange) }
    private val pointBackRate by lazy { itemView.findViewById<TextView>(R.id.pointBackRate) }
    private val pointMaxRateLabel by lazy { itemView.findViewById<TextView>(R.id.pointMaxRateLabel) }
    val pointBackLink by lazy { itemView.findViewById<TextView>(R.id.pointBackLink) }
    val premiumStatusLabel by lazy { itemView.findViewById<TextView>(R.id.premiumStatusLabel) }
    val premiumStatusMessage by lazy { itemView.findViewById<TextView>(R.id.premiumStatusMessage) }
    val admissionStatusLink by lazy { itemView.findViewById<RelativeLayout>(R.id.admissionStatusLink) }
    private val container by lazy { itemView.findViewById<LinearLayout>(R.id.container) }
    private val roulette by lazy { itemView.findViewById<LinearLayout>(R.id.roulette) }

    private fun bindPremiumStatus(data: TopUserData) {
        // Chooses the label text, its colour and whether the member or the non-member offer
        // message is shown.
        if (data.isSmartpassP()) {
            premiumStatusLabel.text = itemView.context.getString(R.string.common_smartpass_premium)
            premiumStatusLabel.setTextColorRes(R.color.crimson)
            premiumStatusMessage.text = data.homeLoginPontaOffer.member
        } else {
            premiumStatusLabel.text = itemView.context.getString(R.string.common_smartpass)
            premiumStatusLabel.setTextColorRes(R.color.greenteal)
            premiumStatusMessage.text = data.homeLoginPontaOffer.nonMember
        }
    }

    private fun bindPoints(data: TopUserData) {
        keepPoint.text = data.point?.usablePoint.toString().formatNumericString()
        pontaPoint.text = data.point?.pontaPointLabel?.formatNumericString()
        pontaPointAuPay.text = data.point?.limitedPontaPointLabel?.formatNumericString()
    }

    private fun bindCampaigns(data: UserCampaignsData) {
        val labelFormat = itemView.context.getString(R.string.home_point_max_rate_text)
        val maxRateLabel = String.format(labelFormat, data.pointMaxRateText)
        // Clears rows from an earlier bind so a recycled holder does not pile up campaign views.
        container.removeAllViews()
        pointBackRate.text = HtmlCompat.fromHtml(data.currentPointMaxRateText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        pointMaxRateLabel.text = HtmlCompat.fromHtml(maxRateLabel, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // A null campaign list adds nothing, leaving the container empty after the clear above.
        data.campaigns?.forEachIndexed { index, campaign ->
            val view = CampaignStatusView(itemView.context)
            view.bind(campaign)
            container.addView(view)

            // True only for the last campaign, so a single spacer follows the final row; with
            // three campaigns it is added after index 2.
            if (data.campaigns?.size == index + 1) {
                val divider = View(itemView.context)
                // Converts 12 dp to pixels; at density 2.0 this gives 24 px, and toInt truncates
                // any fraction.
                val dividerWidth = (12 * itemView.context.resources.displayMetrics.density).toInt()
                divider.layoutParams = ViewGroup.LayoutParams(dividerWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                container.addView(divider)
            }
        }
    }

    private fun bindRegisterFlow(data: TopUserData) {
        // With no register flow the whole exchange block is hidden, and its label is left as it
        // was.
        if (data.registerFlow.isEmpty()) {
            pointExchange.visibility = View.GONE
        } else {
            val registerFlow = data.registerFlow
            pointExchange.visibility = View.VISIBLE
            pointExchangeLabel.text = HtmlCompat.fromHtml(registerFlow.htmlMessageBr, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    fun bind(data: TopLoginUserData, openGimePage: (url: String) -> Unit, openRouletteTicketNotePage: ((url: String) -> Unit)) {
        val userData = data.getTopUserData()
        bindPoints(userData)
        bindPremiumStatus(userData)
        bindRegisterFlow(userData)
        // Campaigns come straight from the login data, not from the extracted TopUserData.
        bindCampaigns(data.userCampaignsData)
        bindRoulette(data.rouletteTicketInfo, openGimePage, openRouletteTicketNotePage)
    }

    private fun bindRoulette(info: RouletteTicketInfo,
                             gimePageOpen: ((url: String) -> Unit),
                             roulettePageOpen: ((url: String) -> Unit)) {

        // Stored before the null check, so a null ticket also clears what the click handlers will
        // see.
        ticketInfo = info.ticketInfo
        info.ticketInfo?.let { ticketInfo ->
            TicketStatusBinder(roulette, ticketInfo).bind()
            // A null available count counts as zero; the balloon only opens the page when at least
            // one ticket is available, otherwise its click listener is removed.
            if ((ticketInfo.availableNum ?: 0) > 0) {
                bindGimeListener(gimePageOpen)
            } else {
                bindGimeListener(null)
            }
            // The ticket-count area stays tappable whenever ticket info exists, whatever the
            // count.
            bindLpListener(roulettePageOpen)
            roulette.visibility = View.VISIBLE
        } ?: {
            roulette.visibility = View.GONE
        }()
    }

    /**
     * ガチャをタップした場合のガチャページを開く処理
     */
    private fun onGimeClick(listener: (urlString: String) -> Unit, view: View) {
        // ガミティッケットの情報は必須なので存在しなければタップしても何もしない
        val ticket = ticketInfo ?: return

        // Passes the page URL held by the ticket info from the most recent bind.
        listener.invoke(ticket.gimeUrl)
    }

    /**
     * lpをタップした場合のlpページを開く処理
     */
    private fun onLpClick(listener: (urlString: String) -> Unit, view: View) {
        // ガミティッケットの情報は必須なので存在しなければタップしても何もしない
        val ticket = ticketInfo ?: return

        listener.invoke(ticket.lpUrl)
    }

    /**
     * ガチャをタップした場合の処理をセットします．
     */
    private fun bindGimeListener(listener: ((urlString: String) -> Unit)?) {
        // Looked up on every call instead of lazily.
        val textView = itemView.findViewById<V6RouletteBalloonTextView>(R.id.rouletteTextView)
        // Setting a new listener replaces the one from any earlier bind on this recycled view.
        if (listener != null) {
            textView.setOnClickListener { view -> onGimeClick(listener, view) }
        } else {
            textView.setOnClickListener(null)
        }
        openGimePage = listener
    }

    /**
     * lpをタップした場合の処理をセットします．
     */
    private fun bindLpListener(listener: ((urlString: String) -> Unit)?) {
        val textView = itemView.findViewById<LinearLayout>(R.id.ticketCount)
        if (listener != null) {
            textView.setOnClickListener { view -> onLpClick(listener, view) }
        } else {
            textView.setOnClickListener(null)
        }
        openLpPage = listener
    }

    private var openGimePage: ((url: String) -> Unit)? = null
    private var openLpPage: ((url: String) -> Unit)? = null

    /**
     * ルーレットのViewが画面内に入ったとき・画面外に出たときに通知する
     */
    /** The child is shown and some part of it lies inside the parent's visible area. */
    private fun isVisible(parent: View, child: View): Boolean {
        // An unshown child or one under a hidden ancestor counts as off screen before any
        // rectangles are computed.
        if (!child.isShown) return false
        val parentRect = Rect()
        val childRect = Rect()
        // getGlobalVisibleRect returns false when the view is fully clipped, which short-circuits
        // to false; otherwise both clipped screen rectangles must overlap.
        return parent.getGlobalVisibleRect(parentRect) && child.getGlobalVisibleRect(childRect) &&
            Rect.intersects(parentRect, childRect)
    }

    fun trackRouletteVisibility(recyclerView: RecyclerView, onRouletteOnScreen: () -> Unit, onRouletteOffScreen: () -> Unit) {
        val onScreen = isVisible(recyclerView, roulette)
        val wasOnScreen = rouletteOnScreen
        rouletteOnScreen = onScreen
        if (!wasOnScreen && onScreen) {
            // Drops any earlier detach listener so only one is ever registered on the roulette
            // view.
            attachStateListener?.let { roulette.removeOnAttachStateChangeListener(it) }
            attachStateListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) = Unit
                override fun onViewDetachedFromWindow(view: View) {
                    // Detaching counts as leaving the screen, so the next visible check reports
                    // the roulette as entering again.
                    rouletteOnScreen = false
                    roulette.removeOnAttachStateChangeListener(this)
                    onRouletteOffScreen.invoke()
                }
            }.also { listener ->
                roulette.addOnAttachStateChangeListener(listener)
            }
            // Called after the detach listener is in place, so a later detach always produces a
            // matching off-screen call.
            onRouletteOnScreen.invoke()
        } else if (wasOnScreen && !onScreen) {
            attachStateListener?.let { roulette.removeOnAttachStateChangeListener(it) }
            attachStateListener = null
            onRouletteOffScreen.invoke()
        }
    }
}
