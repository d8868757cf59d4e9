package jp.lorbeza.app.view.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.usecase.TimelineUseCase
import jp.lorbeza.usecase.CartUsecase

class HomeViewModel(
        private val useCase: CartUsecase,
        private val timelineUseCase: TimelineUseCase
) {
    var cartCount: Int = 0

    /**
     * cartCount is updated before onComplete runs, on the main thread. Errors are ignored and the
     * previous count is kept.
     */
    fun observeCartCount(onComplete: () -> Unit): Disposable {
        return useCase
                .count()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    cartCount = count
                    onComplete()
                }, {})
    }

    /**
     * No schedulers are set, so onSuccess runs on whatever thread fetchUnread emits on. Errors are
     * dropped.
     */
    fun observeTimelineUnread(onSuccess: (Long) -> Unit): Disposable {
        return timelineUseCase
                .fetchUnread()
                .subscribe({ t ->
                    onSuccess.invoke(t.unread)
                }, { })
    }
}
