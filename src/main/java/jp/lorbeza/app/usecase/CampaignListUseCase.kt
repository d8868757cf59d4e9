/*
 * Supplies campaign lists and search promo data as RxJava Singles. The network calls pass through
 * ErrorResponseTransformer, subscribe on the io scheduler and deliver on the Android main thread.
 * search chooses between the promo JSON cached in PreferenceStore and a fresh request, based on
 * the stored last-login time. Every promo write to the cache stores a copy with its first entry
 * dropped.
 */
package jp.lorbeza.app.usecase

import analytics.PreferenceStore

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.TimeZone

import jp.lorbeza.app.model.Campaign
import jp.lorbeza.app.model.SearchPromo
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

import api.CampaignService

/**
 * UseCase for Campaign.
 */
class CampaignListUseCase(
		private val campaignService: CampaignService,
		private val preferenceService: PreferenceStore,
		private val gson: Gson) {

	/**
	 * Both arguments go to the service unchanged.
	 */
	fun getCampaigns(
			from: Int,
			unreadCampaignThresholdEpochSecond: Int): Single<Campaign> {
		return campaignService.list(from, unreadCampaignThresholdEpochSecond)
				.compose(ErrorResponseTransformer())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
	}

	fun search(): Single<SearchPromo> {
		val lastLoginCalendar = preferenceService.getLastLoginCalendar()
		val currentCalendar = Calendar.getInstance(TimeZone.getDefault())
		// The cache is used only when a last-login time is stored and the current time is not
		// after it. For example, a stored 10:00 with now at 10:05 goes to the network.
		return if (lastLoginCalendar != null && !currentCalendar.after(lastLoginCalendar)) {

			Single.create { emitter ->
				try {
					// A parse failure or a read error reaches the catch and is emitted through
					// onError.
					val cache = gson.fromJson(preferenceService.getSearchPromo(), SearchPromo::class.java)
					// The cached value is emitted before the cache is rewritten, so each cache
					// read leaves one fewer promo stored for the next read.
					emitter.onSuccess(cache)

					val limited = limitPromoList(cache)
					preferenceService.setSearchPromo(gson.toJson(limited))
				} catch (e: Exception) {
					emitter.onError(e)
				}
			}
		} else service()
	}

	private fun service(): Single<SearchPromo> {
		return campaignService.searchPromo()
				.doOnSuccess {
					val limited = limitPromoList(it)
					preferenceService.setSearchPromo(gson.toJson(limited))
					// The badge count takes cacheTime from the full response, not from the trimmed
					// copy.
					preferenceService.setBadgeCount(it.cacheTime)
				}
				.compose(ErrorResponseTransformer())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
	}

	/**
	 * Removes the first promo: [a, b, c] becomes [b, c]. A null list stays null, and an empty list
	 * stays empty.
	 */
	private fun limitPromoList(searchPromo: SearchPromo) = searchPromo.copy(promoList = searchPromo.promoList?.drop(1))
}
