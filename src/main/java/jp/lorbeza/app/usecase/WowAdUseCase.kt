/*
 * Turns a list of search keywords into one ad-backed headline. The keywords are first checked
 * through the injected API on an IO thread. The key name and keyword that come back become custom
 * targeting for a native custom-template ad request, which is built and started on the main
 * thread. A loaded ad is wrapped into a headline and emitted as the Single's success. A load
 * failure becomes a WowAdException error, which is reported to Crashlytics unless its code is 2,
 * and a click on an ad asset is tracked as an analytics event.
 */
package jp.lorbeza.app.usecase

import ads.AdUnitIds
import android.content.Context
import api.WowAdApi
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.model.wowad.CheckWordsExistInDfpKeyValue
import jp.lorbeza.app.model.wowad.WowAdSearchHeadline
import jp.lorbeza.app.util.AnalyticsTracker

class WowAdUseCase(private val appContext: Context, private val wowAdService: WowAdApi) {

    /**
     * Subscribers get the headline or the error on the main thread. If the check result lacks a
     * key name or keyword, the chain fails with IllegalStateException and no ad is requested.
     */
    fun loadHeadlines(keywords: List<String>): Single<WowAdSearchHeadline> =
        checkKeywords(keywords)
            .flatMap {
                createHeadlineSingle(it.keyName, it.keyword)
                    ?: Single.error(IllegalStateException("Key name or keyword is missing"))
            }
            .observeOn(AndroidSchedulers.mainThread())

    private fun checkKeywords(keywords: List<String>): Single<CheckWordsExistInDfpKeyValue> =
        wowAdService.checkWordsExist(
            "2",
            keywords
        ).subscribeOn(Schedulers.io())

    // Returns null when the key name or the keyword is missing
    private fun createHeadlineSingle(
        keyName: String?,
        keywords: String?
    ): Single<WowAdSearchHeadline>? {
        if (keyName == null) return null
        if (keywords == null) return null
        // The emitter is passed to requestAd and is completed later by the SDK callbacks. The
        // subscribeOn call makes the create block, and so the ad load, run on the main thread.
        return Single.create<WowAdSearchHeadline> { emitter ->
            requestAd(keyName, keywords, emitter)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun emitHeadline(emitter: SingleEmitter<WowAdSearchHeadline>, ad: NativeCustomTemplateAd) {
        emitter.onSuccess(WowAdSearchHeadline.create(ad))
    }

    private fun handleTemplateAd(ad: NativeCustomTemplateAd) {
        // Nothing is tracked when the template has no WasURL text.
        ad.getText("WasURL")?.toString()?.let {
            logTemplateUrl(it)
        }
    }

    private fun requestAd(
        keyName: String,
        keywords: String,
        emitter: SingleEmitter<WowAdSearchHeadline>
    ) {
        val adUnitId = AdUnitIds.instance.adUnitId()
        val templateId = AdUnitIds.instance.templateId()
        // The first callback of forCustomTemplateAd runs when the template ad loads and emits it
        // as the headline. The second runs when one of the ad's assets is clicked and only logs.
        // Failures reach the emitter only through AdLoadListener.
        AdLoader.Builder(appContext, adUnitId)
            .forCustomTemplateAd(
                templateId,
                { ad -> emitHeadline(emitter, ad) },
                { ad, _ -> handleTemplateAd(ad) }
            )
            .withAdListener(AdLoadListener(this, emitter))
            .build()
            .loadAd(buildAdRequest(keyName, keywords))
    }

    private fun logTemplateUrl(wasUrl: String) {
        AnalyticsTracker.trackEvent(
            appContext,
            wasUrl,
            name = "headline_itemlist"
        )
    }

    private fun buildAdRequest(keyName: String, keywords: String): AdManagerAdRequest =
        AdManagerAdRequest.Builder().addCustomTargeting(keyName, keywords).build()

    /**
     * Holds the emitter of one request, so that a load failure ends that Single with an error
     * carrying the SDK error code.
     */
    private class AdLoadListener(
        private val useCase: WowAdUseCase,
        private val emitter: SingleEmitter<WowAdSearchHeadline>
    ) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            val exception = WowAdException(adError.code)
            useCase.logAdError(adError.code, exception)
            emitter.onError(exception)
        }
    }

    private fun logAdError(errorCode: Int, exception: WowAdException) {
        // network errors (code 2) are not reported
        if (errorCode != 2) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
