/*
 * Static UI helpers for screens that share the bottom navigation bar: they wire its tabs to
 * HomeActivity and keep its badges in step with SessionManager and Timeout events, and they show
 * floating banners, snackbars, text with an enlarged prefix and a once-a-second countdown. Nothing
 * here holds state of its own; badge values are read from SessionManager at setup and later arrive
 * through EventBus. setupWithBottomNavigation and countDownTimer return Disposables that the
 * caller owns and must dispose when the screen goes away.
 */
package jp.lorbeza.app.util

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.event2.EventBus
import app.event2.Timeout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import jp.lorbeza.app.R
import jp.lorbeza.app.constant.BottomNavigation
import jp.lorbeza.app.view.customview.FloatingBannerBar
import jp.lorbeza.app.view.customview.TicketBannerSnackbar
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo
import jp.lorbeza.usecase.data.TicketInfo
import com.aurelhubert.ahbottomnavigation.navigation.AHBottomNavigationAdapter

class ViewHelper {
    companion object {
        fun setupWithBottomNavigation(
            activity: Activity,
            bottomNavigation: AHBottomNavigation,
            onTabSelected: ((Int) -> Unit)? = null
        ): Disposable {
            // Fills the tabs from the bottom_navigation menu resource; their order must match
            // BottomNavigation's, because a tapped position is used as an index into values().
            AHBottomNavigationAdapter(activity, R.menu.bottom_navigation)
                .setupWithBottomNavigation(bottomNavigation)

            val accentColor = ContextCompat.getColor(bottomNavigation.context, R.color.ah_bot_nav_accent)
            bottomNavigation.accentColor = accentColor
            bottomNavigation.inactiveColor =
                ContextCompat.getColor(bottomNavigation.context, R.color.ah_bot_nav_inactive)
            bottomNavigation.setNotificationBackgroundColor(accentColor)
            bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW

            // 常に未選択状態にしておく
            bottomNavigation.setCurrentItem(-1)

            // タブ選択を処理する
            bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
                onTabSelected?.invoke(position)
                // The caller's callback runs first; wasSelected is ignored, so tapping any tab,
                // even the current one, starts HomeActivity for that tab.
                HomeActivity.startWithNavigation(bottomNavigation.context, BottomNavigation.values()[position], false)
                true // 常に選択状態に変更する
            }
            // Badges start from the values SessionManager holds; a null value leaves that badge
            // untouched.
            SessionManager.preferenceValue?.let {
                setMenuBadge(bottomNavigation, it)
            }

            SessionManager.preferenceLong?.let {
                setTimelineBadge(bottomNavigation, it)
            }

            // Every later Timeout event redraws the timeline badge from its timeout value, and it
            // keeps doing so until the caller disposes the returned Disposable.
            return EventBus.observe(Timeout::class.java)
                    .subscribe { setTimelineBadge(bottomNavigation, it.timeout) }
        }

        fun setMenuBadge(bottomNavigation: AHBottomNavigation, count: Int) {
            // Only 0 clears the badge; e.g. 3 shows "3".
            val text = if (count == 0) "" else count.toString()
            bottomNavigation.setNotification(text, BottomNavigation.MENU.ordinal)
        }

        fun showConceptBanner(
            view: View,
            bannerInfo: ConceptFloatingBannerInfo.BannerInfo,
            onCloseByButton: () -> Unit,
            onNeedsShowOnResume: () -> Unit,
            onClickBanner: (String) -> Unit
        ): FloatingBannerBar {
            // view must be a ViewGroup, or the cast throws ClassCastException.
            val banner = FloatingBannerBar.createBanner(
                view as ViewGroup,
                bannerInfo = bannerInfo,
                onCloseByButton = onCloseByButton,
                onClickBanner = onClickBanner
            )
            banner.addCallback(object :
                BaseTransientBottomBar.BaseCallback<FloatingBannerBar>() {
                override fun onDismissed(transientBottomBar: FloatingBannerBar, event: Int) {
                    // When the banner's dismissedByUser flag is false at dismissal, the caller is
                    // asked to show the banner again on resume.
                    if (!banner.dismissedByUser) {
                        onNeedsShowOnResume()
                    }
                    super.onDismissed(transientBottomBar, event)
                }
            })
            banner.show()
            return banner
        }

        fun showTicketBanner(
            view: View,
            bannerInfo: TicketInfo.BannerInfo,
            onCloseByButton: () -> Unit,
            onNeedsShowOnResume: () -> Unit,
            onClickBanner: (String) -> Unit
        ): TicketBannerSnackbar {
            // Same flow as showConceptBanner, except that the reshow decision reads
            // closedByButton.
            val banner = TicketBannerSnackbar.createBanner(
                view as ViewGroup,
                bannerInfo = bannerInfo,
                onCloseByButton = onCloseByButton,
                onClickBanner = onClickBanner
            )
            banner.addCallback(object :
                BaseTransientBottomBar.BaseCallback<TicketBannerSnackbar>() {
                override fun onDismissed(transientBottomBar: TicketBannerSnackbar, event: Int) {
                    if (!banner.closedByButton) {
                        onNeedsShowOnResume()
                    }
                    super.onDismissed(transientBottomBar, event)
                }
            })
            banner.show()
            return banner
        }

        fun showSnackbar(view: View, message: String, length: LENGTH = LENGTH.LONG) {
            // Snackbar.make searches upward from this view for a parent to attach to; the search
            // starts at the bottom navigation when the given view contains one.
            val anchor = view.findViewById<View>(R.id.bottomNavigation) ?: view
            // Any length other than SHORT falls back to LENGTH_LONG.
            val snackbarLength = when (length) {
                LENGTH.SHORT -> Snackbar.LENGTH_SHORT
                else -> Snackbar.LENGTH_LONG
            }
            val snackbar = Snackbar.make(anchor, message, snackbarLength)
            // Raising maxLines lets long messages wrap in full instead of being cut short.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 100
            snackbar.show()
        }

        fun showSnackbarById(activity: AppCompatActivity, msgId: Int, length: LENGTH = LENGTH.LONG) {
            val message = activity.getString(msgId)
            showActivitySnackbar(activity, message, length)
        }

        fun showActivitySnackbar(activity: AppCompatActivity, message: String, length: LENGTH = LENGTH.LONG) {
            // The decor root covers the whole window, so showSnackbar's lookup finds the bottom
            // navigation anywhere on screen.
            val view = activity.window.decorView.rootView
            showSnackbar(view, message, length)
        }

        private fun setTimelineBadge(navigation: AHBottomNavigation, value: Long) {
            // Any positive timeout shows "!"; zero or a negative value clears the badge.
            val text = if (value > 0) "!" else ""
            navigation.setNotification(text, BottomNavigation.TIMELINE.ordinal)
        }

        /**
         * Only the first spanText.length characters of text are enlarged 1.5 times, and the
         * content of spanText is never matched against text; e.g. "100" with "100円" enlarges
         * "100". spanText must not be longer than text, or setSpan throws
         * IndexOutOfBoundsException.
         */
        fun buildRelativeSizedText(spanText: String?, text: String?): SpannableStringBuilder? {
            if (spanText == null) return null
            if (text == null) return null

            return SpannableStringBuilder()
                .append(text)
                .also {
                    it.setSpan(
                        RelativeSizeSpan(1.5f),
                        0,
                        spanText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        }

        /**
         * Once a second, passes the time left, formatted with format, to onTick. The duration is
         * read as a JST clock value (a length of time shifted back by the zone's raw offset), so
         * formatting it in JST shows the length itself; ticks stop passing once none is left. The
         * caller must dispose the returned subscription.
         */
        fun countDownTimer(timerDurationMillisecond: Long, format: String, onTick: (String) -> Unit): Disposable {
            val dateFormat = SimpleDateFormat(format, Locale.JAPAN)
            dateFormat.timeZone = TimeZone.getTimeZone("JST")
            // The standard offset of JST in milliseconds, 32,400,000 (nine hours).
            val rawOffset = dateFormat.timeZone.rawOffset
            // interval emits 0, 1, 2 and so on, starting one second after subscription. For one
            // hour shown as HH:mm:ss, a caller passes 3,600,000 − 32,400,000 = −28,800,000. Tick 0
            // passes because −28,800,000 + 32,400,000 ≥ 0 and shows 01:00:00, and tick 3600 shows
            // 00:00:00. From tick 3601 the filter drops every value, but the interval keeps
            // running until the caller disposes it.
            return Observable.interval(1L, TimeUnit.SECONDS)
                .map(CountDownRemainingMillis(timerDurationMillisecond))
                .filter { CountDownIsNonNegative(it + rawOffset) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTick(dateFormat.format(Date(it))) }, CountDownIgnoreError)
        }
    }

    enum class LENGTH {
        SHORT,
        LONG
    }
}
