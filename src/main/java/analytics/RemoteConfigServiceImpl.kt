/*
 * Reads Firebase Remote Config values and turns each into a typed RemoteConfig model. Most getters
 * pass a key and a model class to parseConfig, which reads the string value and deserializes it as
 * JSON with Gson; a null result is replaced by the model's empty(), default() or original() value.
 * observeConfig starts a fetch and shares it through an AsyncSubject held in the companion object,
 * so all instances see the same in-flight fetch. Fetched values are activated only when the fetch
 * task succeeds. getVersionUp reads plain string values instead of JSON, and getTopTabCategories
 * throws rather than falling back.
 */
package analytics

import com.google.android.gms.tasks.Task
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Observable
import io.reactivex.subjects.AsyncSubject
import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.usecase.transformer.LorbezaJsonSyntaxException

class RemoteConfigServiceImpl : RemoteConfigProvider {
    companion object {
        /**
         * Shared by every instance: observeConfig returns this subject while fetchLoading is true
         * and replaces it with a new one once the flag is false.
         */
        private var fetchSubject: AsyncSubject<RemoteConfigProvider>? = null
        private var fetchLoading: Boolean = false

        /**
         * Subscribers receive the provider whether or not the task succeeded. activate() runs only on
         * success. onNext must come before onComplete, because an AsyncSubject emits only its last
         * value and only once it completes.
         */
        private fun onFetchComplete(remoteConfig: FirebaseRemoteConfig, provider: RemoteConfigServiceImpl, task: Task<*>) {
            if (task.isSuccessful) {
                remoteConfig.activate()
            }
            fetchSubject?.onNext(provider)
            fetchSubject?.onComplete()
            // With the flag cleared, the next observeConfig call creates a fresh subject and
            // fetch; the completed subject stays in fetchSubject until then and replays its value
            // to any existing references.
            fetchLoading = false
        }

        /**
         * Called from the doFinally added in observeConfig; it clears only the flag and leaves
         * fetchSubject in place.
         */
        private fun resetFetchLoading() {
            fetchLoading = false
        }
    }

    // パラメータ
    private val releaseVersionNameKey = "release_version_name"
    /**
     * The release keys are read as raw strings by getVersionUp, not parsed as JSON.
     */
    private val releaseVersionCodeKey = "release_version_code"
    private val releaseMessageKey = "release_message"
    private val releaseLinkKey = "release_link"
    private val releaseStatusKey = "release_status"
    private val abBucketKey = "ab_bucket"
    /**
     * Parsed by getSearchAdSetting, which falls back to original() instead of empty().
     */
    private val searchAdSettingKey = "search_ad_setting"

    // トップのタブ
    private val topTabItemsNologinKey = "top_tab_items_nologin"
    private val topTabItemsKey = "top_tab_items"
    private val topTabCategoriesKey = "top_tab_categories"

    // 生放送の告知
    private val topLiveTvNoticeKey = "top_live_tv_notice"
    private val liveTvNoticeKey = "live_tv_notice"

    private val topFurusatoOfferKey = "top_furusato_offer"

    // Criteo
    private val searchCriteoKey = "search_criteo"
    private val homeCriteoKey = "home_criteo"

    private val itemDetailModalSmartPremiumMessageKey = "item_detail_modal_smart_premium_message"
    private val homeTopPointbackAffiliateKey = "home_top_pointback_affiliate"
    private val shoppingPrivilegeProgramKey = "shopping_privilege_program"
    private val pointCarrierLinkKey = "point_carrier_link"
    private val smapreAdmissionStatusLinkKey = "smapre_admission_status_link"
    private val itemDetailOtherPointAdditionMessageKey = "item_detail_other_point_addition_message"
    private val searchDetailThankyouHelpKey = "search_detail_thankyou_help"
    private val homeLoginPontaOfferKey = "home_login_ponta_offer"
    private val topConceptBannerKey = "top_concept_banner"
    private val topFlagshipBannerKey = "top_flagship_banner"

    /**
     * Returns null in three cases: the value is empty, Gson throws JsonSyntaxException, or Gson
     * yields null for the text. Callers turn null into their fallback model, except
     * getTopTabCategories, which throws.
     */
    private fun <T> parseConfig(key: String, clazz: Class<T>): T? {
        val json = FirebaseRemoteConfig.getInstance().getString(key)
        if (json.isEmpty()) {
            return null
        }

        // LOWER_CASE_WITH_UNDERSCORES maps JSON names onto camelCase fields, for example a JSON
        // key top_tab_categories fills the field topTabCategories that getTopTabCategories checks.
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()

        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            // The report includes the model class name and the full JSON text. Execution then
            // returns null so the caller uses its fallback instead of crashing.
            FirebaseCrashlytics.getInstance()
                .recordException(LorbezaJsonSyntaxException("${clazz.name} JsonSyntaxException json: $json"))
            null
        }
    }

    /**
     * Unlike the other getters, the key is written inline here rather than taken from a field.
     */
    override fun getNotices(): RemoteConfig.Notices =
            parseConfig("top_notices", RemoteConfig.Notices::class.java) ?: RemoteConfig.Notices.empty()

    /**
     * RemoteConfig (keyは”live_tv_notice”)を取得
     * @return RemoteConfig.LiveTVNotices
     */
    override fun getLiveTvNotices(): RemoteConfig.LiveTVNotices =
            parseConfig(liveTvNoticeKey, RemoteConfig.LiveTVNotices::class.java) ?: RemoteConfig.LiveTVNotices.empty()

    override fun getSearchDetailThankyouHelp() : RemoteConfig.SearchDetailThankyouHelp =
        parseConfig(searchDetailThankyouHelpKey, RemoteConfig.SearchDetailThankyouHelp::class.java) ?: RemoteConfig.SearchDetailThankyouHelp.empty()

    override fun getHomeCriteo(): RemoteConfig.HomeCriteo =
            parseConfig(homeCriteoKey, RemoteConfig.HomeCriteo::class.java) ?: RemoteConfig.HomeCriteo.empty()

    /**
     * When the value is empty or cannot be parsed, this returns default(), not empty(). The same
     * applies to the next three getters.
     */
    override fun getSmartPremiumAdmissionStatusLink() : RemoteConfig.SmartPremiumAdmissionStatusLink =
        parseConfig(smapreAdmissionStatusLinkKey, RemoteConfig.SmartPremiumAdmissionStatusLink::class.java) ?: RemoteConfig.SmartPremiumAdmissionStatusLink.default()

    override fun getItemDetailOtherPointAdditionMessage() : RemoteConfig.ItemDetailOtherPointAdditionMessage =
        parseConfig(itemDetailOtherPointAdditionMessageKey, RemoteConfig.ItemDetailOtherPointAdditionMessage::class.java) ?: RemoteConfig.ItemDetailOtherPointAdditionMessage.default()

    override fun getHomeTopPointbackAffiliate() : RemoteConfig.HomeTopPointbackAffiliate =
        parseConfig(homeTopPointbackAffiliateKey, RemoteConfig.HomeTopPointbackAffiliate::class.java) ?: RemoteConfig.HomeTopPointbackAffiliate.empty()

    override fun getPointCarrierLink() : RemoteConfig.PointCarrierLink {
        return parseConfig(pointCarrierLinkKey, RemoteConfig.PointCarrierLink::class.java) ?:  RemoteConfig.PointCarrierLink.default()
    }

    override fun getShoppingPrivilegeProgram() : RemoteConfig.ShoppingPrivilegeProgram {
        return parseConfig(shoppingPrivilegeProgramKey, RemoteConfig.ShoppingPrivilegeProgram::class.java) ?: RemoteConfig.ShoppingPrivilegeProgram.default()
    }

    /**
     * Calls made while a fetch is pending share one subject and one fetch. AsyncSubject emits only
     * after completion, so every subscriber gets the provider once, after the fetch ends.
     */
    override fun observeConfig(): Observable<RemoteConfigProvider> {

        // 取得中の場合は進行中のSubjectをそのまま返す
        if (fetchLoading && fetchSubject != null) {
            return fetchSubject!!
        }
        // The flag is set before the subject is created, so a call that overlaps this one finds
        // both set and reuses this fetch.
        fetchLoading = true
        fetchSubject = AsyncSubject.create<RemoteConfigProvider>()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val task = remoteConfig.fetch()
        val provider = this
        // The listener runs whether the fetch succeeds or fails. After a failure, subscribers
        // still receive the provider and its getters read whatever values were already active.
        task
                .addOnCompleteListener { completedTask ->
                    onFetchComplete(remoteConfig, provider, completedTask)
                }
        // doFinally runs per subscriber. The flag is cleared only once the current subject has
        // completed, so disposing a subscriber while the fetch is pending keeps the shared subject.
        return fetchSubject!!.doFinally { if (fetchSubject?.hasComplete() == true) resetFetchLoading() }
    }

    /**
     * Reads the same model type as getTopTabBanners but uses a different key; that getter reads
     * the no-login tab items.
     */
    override fun getTopTabItems(): RemoteConfig.TopTabItems =
            parseConfig(topTabItemsKey, RemoteConfig.TopTabItems::class.java) ?: RemoteConfig.TopTabItems.empty()

    /**
     * 商品詳細のスマプレモーダルのメッセージを取得
     * @return RemoteConfig.ItemDetailModalSmartPremiumMessage
     */
    override fun getItemDetailModalSmartPremiumMessage(): RemoteConfig.ItemDetailModalSmartPremiumMessage {
        return parseConfig(itemDetailModalSmartPremiumMessageKey, RemoteConfig.ItemDetailModalSmartPremiumMessage::class.java)
            ?: RemoteConfig.ItemDetailModalSmartPremiumMessage.empty()
    }

    /**
     * Criteoの値を取得
     * @return RemoteConfig.SearchCriteo
     */
    override fun getSearchCriteo(): RemoteConfig.SearchCriteo =
            parseConfig(searchCriteoKey, RemoteConfig.SearchCriteo::class.java) ?: RemoteConfig.SearchCriteo.empty()

    /**
     * アプリのバージョン管理に関する値を取得
     * @return int, status, message, link
     */
    override fun getVersionUp(): RemoteConfig.VersionUp {
        // Reads four plain string values with no JSON parsing, so no Crashlytics report is made
        // for bad values here.
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // The status is found by comparing each enum code with the release_status string. No
        // match, including an empty value, gives NONE.
        val status = RemoteConfig.VersionUp.VersionUpStatus.values().find {
            it.code == remoteConfig.getString(releaseStatusKey)
        } ?: RemoteConfig.VersionUp.VersionUpStatus.NONE

        // A non-numeric version code becomes 0: for example "305" gives 305, and "3.0" or an empty
        // value gives 0.
        return RemoteConfig.VersionUp(
                remoteConfig.getString(releaseVersionCodeKey).toIntOrNull() ?: 0,
                status,
                remoteConfig.getString(releaseMessageKey),
                remoteConfig.getString(releaseLinkKey)
        )
    }

    override fun getSearchAdSetting(): RemoteConfig.SearchAdSetting =
            parseConfig(searchAdSettingKey, RemoteConfig.SearchAdSetting::class.java)
                    ?: RemoteConfig.SearchAdSetting.original()

    @Throws(IllegalAccessException::class)
    override fun getTopTabCategories(): RemoteConfig.TopTabCategories =
        parseConfig(topTabCategoriesKey, RemoteConfig.TopTabCategories::class.java)?.let {
            if (it.topTabCategories == null) throw IllegalAccessException("RemoteConfigから取得失敗")
            it
        } ?: throw IllegalAccessException("RemoteConfigから取得失敗")

    override fun getHomeLoginPontaOffer(): RemoteConfig.HomeLoginPontaOffer =
        parseConfig(homeLoginPontaOfferKey, RemoteConfig.HomeLoginPontaOffer::class.java) ?: RemoteConfig.HomeLoginPontaOffer.empty()

    override fun getTopTabBanners(): RemoteConfig.TopTabItems {
        return parseConfig(topTabItemsNologinKey, RemoteConfig.TopTabItems::class.java) ?: RemoteConfig.TopTabItems.empty()
    }

    /**
     * Remote Configからパラメータを読んでくる
     * key : top_live_tv_notice
     */
    override fun getTopLiveTvNotice() : RemoteConfig.TopLiveTVNotice {
        return parseConfig(topLiveTvNoticeKey, RemoteConfig.TopLiveTVNotice::class.java) ?: RemoteConfig.TopLiveTVNotice.empty()
    }

    override fun getFlagshipBanners(): RemoteConfig.FlagshipBanners{
        return parseConfig(topFlagshipBannerKey, RemoteConfig.FlagshipBanners::class.java) ?: RemoteConfig.FlagshipBanners.empty()
    }
    override fun getTopConceptBanner(): RemoteConfig.TopConceptBanner{
        return parseConfig(topConceptBannerKey, RemoteConfig.TopConceptBanner::class.java) ?: RemoteConfig.TopConceptBanner.empty()
    }
}
