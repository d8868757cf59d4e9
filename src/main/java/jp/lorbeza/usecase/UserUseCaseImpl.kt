package jp.lorbeza.usecase

import analytics.MallApi
import analytics.AppSettingsStore
import analytics.MemberApi
import analytics.PreferenceStore
import analytics.SdkController
import analytics.UserStateStore
import io.reactivex.Single
import io.reactivex.SingleEmitter
import jp.lorbeza.service.model.UserStateRequest
import jp.lorbeza.usecase.data.LoginCheck
import jp.lorbeza.usecase.data.PremiumRegisterFlow
import jp.lorbeza.usecase.data.UserState
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

class UserUseCaseImpl(val siftService: SdkController,
                      val googleService: AppSettingsStore,
                      private val appServerService: MallApi,
                      val preferenceService: PreferenceStore,
                      val userService: UserStateStore,
                      private val appBFFServerService: MemberApi) : UserStateUsecase {

    /**
     * Marks the FCM key as sent; called on every successful user-state fetch, whether or not the
     * user is logged in.
     */
    private fun markFcmKeySent() = preferenceService.setFcmKeySent()

    private fun fetchUserState(userId: String?): Single<UserState> {
        // ErrorResponseTransformer runs before map, so a failed response reaches no doOnSuccess:
        // the cached state and the FCM key flag are left as they are.
        return appServerService.updateUserState(UserStateRequest(userId, "A"))
                .compose(ErrorResponseTransformer())
                .map {
                    UserState((it.userInfo?.let { userInfo ->
                        UserState.UserInfo(
                                userInfo.seqUserId,
                                userInfo.nickname,
                                userInfo.sexType,
                                userInfo.birthday,
                                userInfo.mallType,
                                userInfo.prefecture,
                                userInfo.regDate,
                                userInfo.corpUserFlg,
                                userInfo.contractFlg,
                                userInfo.smartpassStatus
                        )
                    }),
                            it.smartpassPremiumLpUrl,
                            it.smartpassPremiumLpMessage,
                            it.pointExchangeCampaignInfo?.let {
                                UserState.PointExchangeCampaignInfo(
                                        it.linkUrl,
                                        it.imageUrl
                                )
                            })
                }
                .doOnSuccess {
                    // The state is stored before the SDK and FCM key step, so getUserState sees the
                    // new value even if that step throws.
                    userService.setUserState(it)
                }
                .doOnSuccess {
                    val userInfo = it.userInfo
                    // The SDK gets the user id only when logged in with user info present; any
                    // other result unsets it.
                    if (it.isLogin() && userInfo != null) {
                        siftService.setUserId(userInfo.seqUserId.toString())
                    } else {
                        siftService.unsetUserId()
                    }
                    markFcmKeySent()
                }
    }

    private fun fetchAdvertisingId(result: SingleEmitter<String>) {
        try {
            // Runs on a new thread so the caller's thread is never blocked by the settings calls.
            Thread {
                googleService.isLimitAdTrackingEnabled().doOnSuccess { enabled ->
                    if (enabled) {
                        // When ad tracking is limited an empty string is emitted and no
                        // advertising id is fetched or stored.
                        result.onSuccess("")
                    } else {
                        googleService.getAdvertisingId().doOnSuccess {
                            // Stored before emitting, so the value is saved when subscribers
                            // receive it.
                            preferenceService.setAdId(it)
                            result.onSuccess(it)
                        }.subscribe({ }, { result.onError(it) })
                    }
                }.subscribe({ }, { result.onError(it) })
            }.start()
        } catch (e: Exception) {
            // An error starting the thread is still delivered asynchronously, like the other
            // paths. SingleEmitter honours only the first terminal signal.
            Thread { result.onError(e) }.start()
        }
    }

    override fun clearSession() {
        userService.clearUserState()
    }

    override fun getLoginCheck(): Single<LoginCheck> =
            appBFFServerService.fetchLoginCheck()
                    .compose(ErrorResponseTransformer())
                    .map{ response -> LoginCheck(response.isLogin, response.isForcedLogout) }

    /**
     * The stored value is returned when non-empty; otherwise it is fetched through
     * fetchAdvertisingId.
     */
    override fun getFirebaseToken(): Single<String> =
            if (preferenceService.getAdId().isEmpty()) {
                Single.create<String> {
                    fetchAdvertisingId(it)
                }
            } else {
                Single.just(preferenceService.getAdId())
            }

    override fun getUserState(userId: String?): Single<UserState> {
        val state = userService.getUserState()
        // An empty cached state triggers a network fetch; any other cached state is returned
        // without contacting the server.
        val info = if (state.isEmpty) {
            fetchUserState(userId)
        } else { Single.just(state) }
        return info
    }

    override fun getPremiumRegisterFlow(): Single<PremiumRegisterFlow> {
        return appServerService.fetchPremiumFeatures()
            .compose(ErrorResponseTransformer())
            .map {
                val flow = it.premiumRegisterFlow
                if (flow != null) {
                    PremiumRegisterFlow(
                        contractStatus = flow.contractStatus,
                        message = flow.message,
                        htmlMessage = flow.htmlMessage(),
                        htmlMessageBr = flow.htmlMessageBr(),
                        url = flow.url
                    )
                } else {
                    // A response without premiumRegisterFlow maps to an empty value rather than an
                    // error.
                    PremiumRegisterFlow.empty()
                }
            }
    }

    override fun getFirebaseId(asAdvertisingIdOfFirebaseInstanceId: Boolean): Single<String> =
            googleService.getFirebaseInstallationId().doOnSuccess {
                // The installation id is stored only when the flag is true; it is always emitted.
                if (asAdvertisingIdOfFirebaseInstanceId) {
                    preferenceService.setAdId(it)
                }
            }

    /**
     * Unlike getUserState, this always fetches and overwrites the cache.
     */
    override fun updateUserState(userId: String): Single<UserState> = fetchUserState(userId)
}
