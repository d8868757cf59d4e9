/*
 * Chooses which floating banner the main tab shows, a roulette ticket banner or a concept banner.
 * For each kind it holds the banner data, the open bar and a pending re-show callback. The prepare
 * methods pick the banner from loaded data, with roulette taking priority, and throttle each kind
 * by the hours since the user last closed it. The show methods display the chosen banner through
 * ViewHelper, and runPendingCallback replays a show that asked to repeat on resume. The reset
 * methods dismiss both bars, clear their state and deactivate LiveRefStore.
 */
package jp.lorbeza.app.view.home.tabs.main

import android.view.View
import app.common.getAgeFromDate
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import jp.lorbeza.app.util.ViewHelper
import jp.lorbeza.app.view.customview.FloatingBannerBar
import jp.lorbeza.app.view.customview.TicketBannerSnackbar
import jp.lorbeza.usecase.data.ConceptFloatingBannerInfo
import jp.lorbeza.usecase.data.TicketInfo
import jp.lorbeza.usecase.data.TopLoginUserData
import jp.lorbeza.util.LiveRefStore
import analytics.PreferenceStore
import analytics.UserStateStore

class MainTabViewModel(
    private val preferenceService: PreferenceStore,
    private val userService: UserStateStore
) {
    private var rouletteTicket: TicketInfo? = null
    private var rouletteMessageBar: TicketBannerSnackbar? = null
    private var rouletteCallback: (() -> Unit)? = null

    private var conceptBanner: ConceptFloatingBannerInfo.BannerInfo? = null
    private var conceptMessageBar: FloatingBannerBar? = null
    private var conceptCallback: (() -> Unit)? = null

    private val disposables = CompositeDisposable()

    private fun isTargetUser(): Boolean {
        // With no user info the user is not a target. Otherwise sexType must be "F" and age must
        // be 30 to 59 inclusive: 30 and 59 pass, 29 and 60 fail.
        val info = userService.userState.userInfo ?: return false
        val age = info.birthday.getAgeFromDate()
        return info.sexType == "F" && age >= 30 && age <= 59
    }

    private fun isConceptDue(hoursBetween: Long): Boolean {
        val last = preferenceService.getConceptFloatClosedTime()
        val now = LocalDateTime.now()
        // Due when the banner was never closed or when whole elapsed hours reach the threshold.
        // HOURS truncates, so 23h59m against 24 is not yet due.
        return last == null || ChronoUnit.HOURS.between(last, now) >= hoursBetween
    }

    private fun isRouletteDue(hoursBetween: Long): Boolean {
        val last = preferenceService.getRouletteFloatClosedTime()
        val now = LocalDateTime.now()
        return last == null || ChronoUnit.HOURS.between(last, now) >= hoursBetween
    }

    private fun dismissConceptMessage() {
        // Drops the banner and callback as well, so a later show does nothing until prepare runs
        // again.
        conceptMessageBar?.dismiss()
        conceptMessageBar = null
        conceptBanner = null
        conceptCallback = null
    }

    private fun dismissRouletteMessage() {
        rouletteMessageBar?.dismiss()
        rouletteMessageBar = null
        rouletteTicket = null
        rouletteCallback = null
    }

    private fun saveConceptDismissTime() {
        preferenceService.setConceptFloatClosedTime(LocalDateTime.now())
    }

    private fun saveRouletteDismissTime() {
        preferenceService.setRouletteFloatClosedTime(LocalDateTime.now())
    }

    fun prepareConceptBanner(data: ConceptFloatingBannerInfo) {
        // A held roulette ticket blocks the concept banner whatever order the prepare calls come
        // in.
        if (rouletteTicket != null) return

        if (!isTargetUser()) return

        val info = data.bannerInfo ?: return
        if (isConceptDue(info.hoursUntilRedisplay)) {
            conceptBanner = info
        }
    }

    fun prepareRouletteBanner(data: TopLoginUserData) {
        data.rouletteTicketInfo.ticketInfo?.let { ticket ->
            ticket.bannerInfo?.let { banner ->
                if (isRouletteDue(banner.nextDisplayHours)) {
                    // Keeps the ticket only if it has banner info and is due, and clears any
                    // concept banner so roulette wins.
                    rouletteTicket = data.rouletteTicketInfo.ticketInfo
                    conceptBanner = null
                }
            }
        }
    }

    /**
     * True only when a ticket is held and it carries banner info.
     */
    fun hasRouletteBanner() = rouletteTicket?.bannerInfo != null

    fun resetBanners() {
        dismissRouletteMessage()
        dismissConceptMessage()
        LiveRefStore.deactivate()
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun resetBannersOnDestroy() {
        dismissRouletteMessage()
        dismissConceptMessage()
        LiveRefStore.deactivate()
    }

    /**
     * Runs at most one callback. The roulette callback goes first, and the concept one runs only
     * when no roulette callback is set.
     */
    fun runPendingCallback() {
        rouletteCallback?.let {
            it()
            rouletteCallback = null
        } ?: conceptCallback?.let {
            it()
            conceptCallback = null
        }
    }

    fun resetBannersOnStop() {
        dismissRouletteMessage()
        dismissConceptMessage()
        LiveRefStore.deactivate()
    }

    fun showConceptMessage(view: View, onClickBanner: (String) -> Unit) {
        // Skips when its bar is already on screen, avoiding a duplicate bar.
        if (conceptMessageBar?.isShown == true) return

        // Closing by button saves the close time used by isConceptDue and drops the banner.
        // onNeedsShowOnResume queues a re-show with the same view and handler for
        // runPendingCallback.
        conceptBanner?.let { banner ->
            conceptMessageBar = ViewHelper.showConceptBanner(
                view,
                banner,
                onCloseByButton = {
                    saveConceptDismissTime()
                    conceptBanner = null
                },
                onNeedsShowOnResume = {
                    conceptCallback = {
                        showConceptMessage(view, onClickBanner)
                    }
                },
                onClickBanner = { url -> onClickBanner(url) }
            )
        }
    }

    fun showRouletteMessage(view: View, onClickBanner: (TicketInfo, String) -> Unit) {
        if (rouletteMessageBar?.isShown == true) return

        // Same flow as the concept banner, but a click also passes the captured ticket along with
        // the URL.
        rouletteTicket?.let { ticket ->
            ticket.bannerInfo?.let { banner ->
                rouletteMessageBar = ViewHelper.showTicketBanner(
                    view,
                    banner,
                    onCloseByButton = {
                        saveRouletteDismissTime()
                        rouletteTicket = null
                    },
                    onNeedsShowOnResume = {
                        rouletteCallback = {
                            showRouletteMessage(view, onClickBanner)
                        }
                    },
                    onClickBanner = { url -> onClickBanner(ticket, url) }
                )
            }
        }
    }
}
