/*
 * Builds the menu's user information by combining point, coupon-count and bundle responses from
 * the mall API with locally stored user state, and exposes roulette tickets from the member API.
 * Point and coupon requests run on the IO scheduler and are zipped; only once both arrive is the
 * bundle request made and merged into the result. A failure anywhere in that chain is replaced by
 * a MenuUserInfo carrying only an error message, so the menu stream emits that value instead of an
 * error.
 */
package jp.lorbeza.app.usecase

import analytics.MallApi
import analytics.MemberApi
import analytics.RemoteConfigProvider
import analytics.UserStateStore
import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.R
import jp.lorbeza.service.model.UserBundle
import jp.lorbeza.service.model.UserCouponCount
import jp.lorbeza.service.model.v2.UserPoint
import jp.lorbeza.usecase.data.MenuUserInfo
import jp.lorbeza.usecase.data.RouletteTicketInfo
import jp.lorbeza.usecase.data.UIUserBundle
import jp.lorbeza.usecase.data.UIUserPoint
import jp.lorbeza.usecase.transformer.ApiException
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * [UserInfoSource] 実装クラス。
 */
class UserStateCaseImpl(
    private val appContext: Context,
    private val remoteConfigService: RemoteConfigProvider,
    private val appServerService: MallApi,
    private val appBFFServerService: MemberApi,
    private val userService: UserStateStore
) : UserInfoSource {

    /**
     * An ApiException supplies its response's message, with a default resolved via appContext; any
     * other throwable gets the generic error string.
     */
    private fun Throwable.menuInfoOnError(): Observable<MenuUserInfo> {
        val error = when (this) {
            is ApiException -> response.errorMessageOrDefault(appContext)
            else -> appContext.getString(R.string.error)
        }

        return Observable.just(
            MenuUserInfo(
                errorMessage = error
            )
        )
    }

    /**
     * Copies each point field one-to-one into the UI model.
     */
    private fun UserPoint.toUIUserPoint() = UIUserPoint(
        usablePoint = usablePoint,
        pointLimitDate = pointLimitDate,
        auDealAmount = auDealAmount,
        auWalletCharge = auWalletCharge,
        pointUrl = pointUrl,
        auPaymentUrl = auPaymentUrl,
        auWalletUrl = auWalletUrl,
        pontaPointLabel = pontaPointLabel,
        limitedPontaPointLabel = limitedPontaPointLabel,
        auPaymentUrlScheme = auPaymentUrlScheme,
        auWalletUrlScheme = auWalletUrlScheme
    )

    private fun UserBundle.ReductionRate.toUIUserBundle(): UIUserBundle.ReductionRate? {
        // A rate missing either text is dropped, so the UI receives null rather than a half-filled
        // entry.
        if (title.isNullOrEmpty() || message.isNullOrEmpty()) {
            // title,messageがない場合はnull
            return null
        }
        // The check above ensures title and message are non-null here, so the !! operators do not
        // throw.
        return UIUserBundle.ReductionRate(
            title!!,
            message!!,
            valueStr(),
            maxValueStr(),
            additionalValue
        )
    }

    /**
     * Each fetch converts the Single to an Observable so it can join the zip and concatMap chain,
     * and subscribes on the IO scheduler.
     */
    private fun fetchUserBundle(): Observable<UserBundle> {
        return appServerService.fetchUserBundle()
            .compose(ErrorResponseTransformer())
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    private fun fetchUserCouponCount(): Observable<UserCouponCount> {
        return appServerService.fetchCouponCount()
            .compose(ErrorResponseTransformer())
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    private fun fetchUserPoint(): Observable<UserPoint> {
        return appServerService.fetchUserPoint()
            .compose(ErrorResponseTransformer())
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    override fun observeMenuUserInfo(): Observable<MenuUserInfo> {

        fun buildMenuUserInfo(userPoint: UserPoint, userCouponCount: UserCouponCount): MenuUserInfo {
            // User state is read when the zipped responses arrive, not when observeMenuUserInfo is
            // called; sex and mall types default to "n" when absent.
            val userState = userService.getUserState()
            return MenuUserInfo(
                nickname = userState.userInfo?.nickname.orEmpty(),
                isLogin = userState.isLogin(),
                isAuUser = userState.isAuUser,
                isAuContactUser = userState.isAuContactUser(),
                isAuCorpUser = userState.isAuCorpUser(),
                sexType = userState.userInfo?.sexType ?: "n",
                mallType = userState.userInfo?.mallType ?: "n",
                userPoint = userPoint.toUIUserPoint(),
                userCouponCount = userCouponCount,
                pointLink = remoteConfigService.pointCarrierLink.linkUrl()
            )
        }

        fun zippedUserInfo(): Observable<MenuUserInfo> {
            // zip waits for one value from each source; if either request fails, the combined
            // stream fails and reaches the error handler below.
            return Observable.zip(
                fetchUserPoint(),
                fetchUserCouponCount(),
                BiFunction { userPoint, userCouponCount -> buildMenuUserInfo(userPoint, userCouponCount) }
            )
        }

        // concatMap starts the bundle request only after the zipped info is built.
        // ReductionRateInfo is always created, holding null fields when the response has none. A
        // bundle failure also discards the point and coupon data already fetched, since the
        // error-only value replaces the entire result.
        return zippedUserInfo()
            .concatMap { menuInfo ->
                fetchUserBundle()
                    .map {
                        menuInfo.copy(
                            userBundle = UIUserBundle(
                                amount = it.bundleAmountInfo?.amount,
                                reductionRateInfo = UIUserBundle.ReductionRateInfo(
                                    linkTitle = it.reductionRateInfo?.linkTitle,
                                    linkUrl = it.reductionRateInfo?.linkUrl,
                                    pointRate = it.reductionRateInfo?.pointRate?.toUIUserBundle(),
                                    bundleRate = it.reductionRateInfo?.bundleRate?.toUIUserBundle(),
                                )
                            )
                        )
                    }
            }
            .onErrorResumeNext(Function<Throwable, Observable<MenuUserInfo>> { throwable ->
                throwable.menuInfoOnError()
            })
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No observeOn is applied here, so unlike the menu stream results are not switched to the main
     * thread, and errors reach the caller instead of being replaced.
     */
    override fun observeRouletteTickets(): Observable<RouletteTicketInfo> =
        appBFFServerService.fetchRouletteTicket()
            .compose(ErrorResponseTransformer())
            .toObservable()
            .subscribeOn(Schedulers.io())
}
