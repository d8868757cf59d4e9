/*
 * Loads the menu user's info on the io scheduler, copies it into bindable flags on the main
 * thread, then starts follow-up requests, publishing each result through a subject that views read
 * as a read-only observable. Each user-info emission goes to loadComplete first. It then loads the
 * premium register flow when the info has no error and is not corporate, and the promotion tab
 * after that; otherwise it loads the promotion tab directly. The lowercased sex and mall types
 * from that emission are shared state that the promotion request reads. Roulette tickets are
 * loaded only for logged-in users, and one CompositeDisposable owns every subscription.
 */
package jp.lorbeza.app.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import jp.lorbeza.app.usecase.UserInfoSource
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.HomeUsecase
import jp.lorbeza.usecase.UserStateUsecase
import jp.lorbeza.usecase.data.MenuUserInfo
import jp.lorbeza.usecase.data.PremiumRegisterFlow
import jp.lorbeza.usecase.data.PromotionTab
import jp.lorbeza.usecase.data.RouletteTicketInfo

class HomeMenuViewModel(
    private val userStateUseCase: UserInfoSource,
    private val userUseCase: UserStateUsecase,
    private val homeUseCase: HomeUsecase
) :
    BaseObservable() {

    /**
     * Replaced in load before handleUserInfo runs, so the promotion fetch always sees the values
     * from the emission that triggered it.
     */
    private var sexType = "n"
    private var mallType = "n"

    @get:Bindable
    var isError = false
        set(value) {
            field = value
            notifyPropertyChanged(49)
        }

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(104)
        }

    @get:Bindable
    var isLogin = false
        set(value) {
            field = value
            notifyPropertyChanged(78)
        }

    @get:Bindable
    var isAuUser = false
        set(value) {
            field = value
            notifyPropertyChanged(5)
        }

    @get:Bindable
    var isAuContactUser = false
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var isAuNonCorpUser = false
        set(value) {
            field = value
            notifyPropertyChanged(85)
        }

    /**
     * PublishSubjects keep nothing, so a value emitted before a view subscribes to the matching
     * observable is lost to that view.
     */
    private val loadCompleteSubject = PublishSubject.create<MenuUserInfo>()
    private val loadRouletteTicketInfoSubject = PublishSubject.create<RouletteTicketInfo>()
    private val loadPremiumSuccessSubject = PublishSubject.create<PremiumRegisterFlow>()
    private val loadPromotionServiceSubject = PublishSubject.create<PromotionTab.ServiceTab>()

    var firstLoad = true
        private set

    private val disposable = CompositeDisposable()

    /**
     * hide() hands out the stream without the subject, so callers can observe but cannot push
     * values.
     */
    val loadComplete: Observable<MenuUserInfo>
        get() = loadCompleteSubject.hide()

    val loadPremium: Observable<PremiumRegisterFlow>
        get() = loadPremiumSuccessSubject.hide()

    val loadPromotionService: Observable<PromotionTab.ServiceTab>
        get() = loadPromotionServiceSubject.hide()

    val loadRouletteTicket: Observable<RouletteTicketInfo>
        get() = loadRouletteTicketInfoSubject.hide()

    /**
     * Once a CompositeDisposable is disposed, it disposes anything added later at once, so calling
     * load after dispose starts nothing.
     */
    fun dispose() = disposable.dispose()

    /**
     * Every emission of the user-info stream reruns the whole chain, so one load can publish
     * several rounds of results.
     */
    fun load() {
        disposable.add(
            userStateUseCase.observeMenuUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isLogin = it.isLogin
                    isAuUser = it.isAuUser
                    // Both derived flags require login; for example, a logged-out user reporting
                    // isAuContactUser true still gets false here.
                    isAuContactUser = isLogin && it.isAuContactUser
                    isAuNonCorpUser = isLogin && !it.isAuCorpUser
                    sexType = it.sexType.lowercase()
                    mallType = it.mallType.lowercase()
                    handleUserInfo(it)
                    if (it.isLogin) {
                        loadRouletteTicket()
                    }
                }, {
                    // Failure and normal completion of the user-info stream both switch the view
                    // into the error state.
                    showError()
                }, {
                    showError()
                })
        )
    }

    private fun handleUserInfo(info: MenuUserInfo) {
        loadCompleteSubject.onNext(info)
        // For example, info with a null errorMessage and isAuCorpUser false goes through
        // loadPremium, while corporate info or info carrying an error message skips to the
        // promotion tab.
        if (info.errorMessage == null && !info.isAuCorpUser) {
            loadPremium()
        } else {
            loadPromotionService()
        }
    }

    private fun loadPremium() {
        disposable.add(
            userUseCase.premiumRegisterFlow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty flow is not published, but the premium profile is still recorded
                    // and the promotion tab still loads.
                    if (!it.isEmpty()) {
                        publishPremium(it)
                    }
                    EventTracker.ActionEventLogger.setPontaMemberProfile(it.isPremium())
                    loadPromotionService()
                }, {
                    // On failure the chain still continues, so every handled user info leads to a
                    // promotion request.
                    loadPromotionService()
                })
        )
    }

    private fun publishPremium(data: PremiumRegisterFlow) =
        loadPremiumSuccessSubject.onNext(data)

    private fun loadPromotionService() {
        disposable.add(
            homeUseCase.fetchPromotionTab(sexType, mallType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadPromotionServiceSubject.onNext(it)
                }, {
                    // On failure subscribers get a ServiceTab with both fields null instead of an
                    // error, so the stream keeps emitting.
                    loadPromotionServiceSubject.onNext(PromotionTab.ServiceTab(null, null))
                })
        )
    }

    private fun loadRouletteTicket() {
        // The source sets no subscribeOn, so it runs on its own thread, and only the delivery of
        // results is moved to the main thread.
        disposable.add(
            userStateUseCase.observeRouletteTickets()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An empty ticket is published as no ticket
                    loadRouletteTicketInfoSubject.onNext(
                        RouletteTicketInfo(
                            ticketInfo = it.ticketInfo?.takeIf { ticket -> !ticket.isEmpty() }
                        )
                    )
                }
        )
    }

    /**
     * Loading is cleared before the error flag is raised, and nothing in this class sets isError
     * back to false.
     */
    private fun showError() {
        isLoading = false
        isError = true
    }
}
