/*
 * Exposes one MenuUserInfo snapshot to data binding as flags, formatted texts and tap actions for
 * the user info menu. The bindable state flags start from values derived from that snapshot at
 * construction and change only through their setters, each of which notifies its binding id.
 * premiumRegisterFlow is assigned separately and drives the premium check and message. Text
 * getters fall back to "0" or an empty string when data is missing, and the open methods pass URLs
 * to DeepLinkHandler.
 */
package jp.lorbeza.app.viewmodel

import android.content.Context
import android.widget.RelativeLayout
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import app.common.formatInteger
import app.common.formatNumericString
import app.common.getDensity
import io.reactivex.disposables.CompositeDisposable
import jp.lorbeza.app.util.DeepLinkHandler
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.data.MenuUserInfo
import jp.lorbeza.usecase.data.PremiumRegisterFlow
import jp.lorbeza.usecase.data.UIUserBundle
import app.links.AppLinks

class UserInfoViewModel(private val menuUserInfo: MenuUserInfo) : BaseObservable() {
    private val disposables = CompositeDisposable()
    /**
     * True when either the point data or the coupon count has a limit date; it is computed once at
     * construction.
     */
    val hasLimitDate =
        menuUserInfo.userPoint?.pointLimitDate != null
                || menuUserInfo.userCouponCount?.limitDate != null
    @Bindable
    var premiumRegisterFlow: PremiumRegisterFlow? = null
        set(value) {
            field = value
            // generated binding ids of the properties that depend on the flow
            notifyPropertyChanged(141)
            notifyPropertyChanged(90)
        }
    @Bindable
    var hasError: Boolean = (menuUserInfo.errorMessage != null)
        set(value) {
            field = value
            notifyPropertyChanged(138)
        }
    /**
     * True only when all three data parts and the error message are null, so an error on its own
     * does not count as no data.
     */
    @Bindable
    var hasNoData: Boolean = (menuUserInfo.userPoint == null
            && menuUserInfo.userCouponCount == null
            && menuUserInfo.userBundle == null
            && menuUserInfo.errorMessage == null)
        set(value) {
            field = value
            notifyPropertyChanged(140)
        }
    /**
     * True when any one of the three data parts is present, independent of hasError, so both can
     * be true at once.
     */
    @Bindable
    var hasUserInfo: Boolean = (menuUserInfo.userPoint != null
            || menuUserInfo.userCouponCount != null
            || menuUserInfo.userBundle != null)
        set(value) {
            field = value
            notifyPropertyChanged(143)
        }

    fun isPremium(): Boolean {
        // A null flow counts as not premium; otherwise premium, smart pass and non-member all
        // count.
        return premiumRegisterFlow?.let {
            it.isPremium() || it.isSmartPass() || it.isNonmember()
        } ?: false
    }

    fun hasReductionRateInfo(): Boolean {
        return menuUserInfo.userBundle?.reductionRateInfo != null
    }

    fun getDefaultHeight(context: Context): Int {
        // Multiplies by the value getDensity returns and truncates, so a density of 3.0 gives 180.
        return (DEFAULT_HEIGHT * (context.getDensity())).toInt()
    }

    fun getNickname(context: Context): String = menuUserInfo.nickname

    fun openHelpPage(context: Context) {
        DeepLinkHandler.openUrl(context, AppLinks.PremiumUrls.INSTANCE.passbookUrl)
    }

    fun openCouponUrl(context: Context) {
        EventTracker.ActionEventLogger.logCouponMenuTap()
        menuUserInfo.userCouponCount?.couponUrl?.let { url ->
            DeepLinkHandler.openUrl(context, url)
        }
    }

    fun openPayment(context: Context) {
        val urlScheme = menuUserInfo.userPoint?.auPaymentUrlScheme
        val webUrl = menuUserInfo.userPoint?.auPaymentUrl
        // The block given to openOrFail opens the web URL, and it does nothing when that URL is
        // null.
        DeepLinkHandler.openOrFail(context, urlScheme) {
            webUrl?.let { url ->
                DeepLinkHandler.openUrl(context, url)
            }
        }
    }

    fun openPointLink(context: Context) {
        EventTracker.ActionEventLogger.logPointsStatusMenuTap()
        menuUserInfo.pointLink?.let { url ->
            DeepLinkHandler.openUrl(context, url)
        }
    }

    fun openWallet(context: Context) {
        val urlScheme = menuUserInfo.userPoint?.auWalletUrlScheme
        val webUrl = menuUserInfo.userPoint?.auWalletUrl
        DeepLinkHandler.openOrFail(context, urlScheme) {
            webUrl?.let { url ->
                DeepLinkHandler.openUrl(context, url)
            }
        }
    }

    fun isAuPayAvailable(context: Context): Boolean {
        // When isAuCorpUser is set the result is always false; otherwise either a deal amount or a
        // wallet charge is enough.
        return if (menuUserInfo.isAuCorpUser) {
            false
        } else {
            menuUserInfo.userPoint?.auDealAmount != null
                    || menuUserInfo.userPoint?.auWalletCharge != null
        }
    }

    /**
     * Unlike the other text getters, this returns null rather than "0" when the bundle amount is
     * missing.
     */
    fun getBundleAmountText(): String? =
        menuUserInfo.userBundle?.amount?.let {
            it.formatNumericString()
        }

    fun getWalletChargeText(): String =
        menuUserInfo.userPoint?.auWalletCharge?.let {
            it.formatNumericString()
        } ?: "0"

    fun getCouponCountText(): String =
        menuUserInfo.userCouponCount?.couponCount?.let {
            it.formatInteger()
        } ?: "0"

    fun getCouponLimitDate(): String = menuUserInfo.userCouponCount?.limitDate ?: ""

    fun getAuDealAmountText(): String =
        menuUserInfo.userPoint?.auDealAmount?.let {
            it.formatNumericString()
        } ?: "0"

    fun getUsablePointText(): String =
        menuUserInfo.userPoint?.let {
            it.usablePoint.formatInteger()
        } ?: "0"

    fun getPointLimitDate(): String = menuUserInfo.userPoint?.pointLimitDate ?: ""

    fun getPremiumMessage(): String {
        return premiumRegisterFlow?.message ?: ""
    }

    fun getReductionRateInfo(): UIUserBundle.ReductionRateInfo? =
        menuUserInfo.userBundle?.reductionRateInfo

    fun hasBundleAmount() = menuUserInfo.userBundle?.amount != null

    companion object {
        const val DEFAULT_HEIGHT = 60

        @BindingAdapter(value = ["setLayoutMinHeight"])
        @JvmStatic
        fun RelativeLayout.setMinHeight(hc: Int) {
            this.minimumHeight = hc
        }
    }
}
