/*
 * Shows a favorite toggle icon for one item and, on tap, adds or removes that item from favorites
 * through the use case. bind sets the starting state and the click listener. A tap passes the
 * requesting guard in onFavoriteClick, then updateFavoriteState picks remove or add from the
 * current favorited flag. On success the flag flips, the callback runs and the icon animates. On
 * failure the guard is cleared and handleUpdateError either posts a login-required event or flips
 * the flag when the server reports the item already in the target state.
 */
package jp.lorbeza.app.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.common.getLayoutInflater
import app.event2.EventBus
import app.event2.LoginRequiredEvent
import app.rx.bindToView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import io.repro.android.Repro
import jp.lorbeza.app.R
import jp.lorbeza.app.usecase.MemberWatchUseCase
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.usecase.data.ErrorResponse
import jp.lorbeza.usecase.transformer.ApiException

class FavoriteView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Only SEARCH_RESULT changes behaviour: it adds a search-result favorite log after a
     * successful add.
     */
    enum class ScreenType {
        PROGRAM_DETAIL, SEARCH_RESULT
    }

    /**
     * Local copy of the item's favorite state; it decides whether the next tap removes or adds.
     */
    private var favorited = false
    /**
     * True while an add or remove request is in flight; only the success or error handler clears
     * it.
     */
    private var requesting = false

    private val favoriteImage: FavoriteAnimationView

    init {
        context.getLayoutInflater().inflate(R.layout.layout_favorite_view, this)

        favoriteImage = findViewById(R.id.favorite_image)
    }

    /**
     * Sets the icon without animation; the listener captures id, use case, screen type and
     * callback for every later tap.
     */
    fun bind(
            id: Long,
            favorited: Boolean,
            useCase: MemberWatchUseCase,
            screenType: ScreenType,
            callback: ((Boolean) -> Unit)? = null
    ) {
        this.favorited = favorited
        favoriteImage.setFavorited(favorited)
        favoriteImage.setOnClickListener {
            onFavoriteClick(id, useCase, screenType, callback)
        }
    }

    private fun onFavoriteClick(
            id: Long,
            useCase: MemberWatchUseCase,
            screenType: ScreenType,
            callback: ((Boolean) -> Unit)? = null
    ) {
        // Drops taps made while a request runs, so a quick second tap cannot send another request
        // against the same not-yet-flipped state.
        if (requesting) {
            return
        }
        requesting = true
        updateFavoriteState(id, useCase, screenType, callback)
    }

    private fun animateFavorite(isFavorited: Boolean) {
        favoriteImage.animateFavorite(isFavorited)
    }

    private fun handleUpdateError(e: Throwable) {
        // Only an ApiException carries a response; any other throwable is ignored here apart from
        // the guard already being cleared.
        val badRequest = e as? ApiException
        badRequest?.response?.errorDetail?.let { errorDetail ->
            when (errorDetail) {
                "required_login" -> {
                    EventBus.post(LoginRequiredEvent())
                }
                "already_exist_item", "already_delete_item" -> {
                    // The server already holds the requested state, so the local flag is flipped
                    // to match. For example, favorited=false, add fails with already_exist_item,
                    // favorited becomes true and the icon animates; the callback is not invoked on
                    // this path.
                    favorited = !favorited
                    animateFavorite(favorited)
                }
            }
        }
    }

    private fun updateFavoriteState(
            id: Long,
            useCase: MemberWatchUseCase,
            screenType: ScreenType,
            callback: ((Boolean) -> Unit)? = null
    ) {
        // The branch uses the state at tap time: true removes, false adds.
        if (favorited) {
            useCase.removeFavorite(id).bindToView(this)
                    .subscribe({
                        // The flag flips only after success, so a failed request leaves the icon
                        // as it was.
                        favorited = !favorited
                        callback?.invoke(favorited)
                        animateFavorite(favorited)
                        requesting = false
                    }, {
                        // The guard is cleared before error handling so the user can tap again to
                        // retry.
                        requesting = false
                        handleUpdateError(it)
                    })
        } else {
            useCase.addFavorite(id).bindToView(this)
                    .subscribe({
                        // Tracking events are sent only on a successful add; removal sends none.
                        Adjust.trackEvent(AdjustEvent("dbb47j"))
                        Repro.track(
                                "app:watchadd:item",
                                mapOf("itemId" to id))
                        when (screenType) {
                            ScreenType.SEARCH_RESULT -> {
                                EventTracker.ActionEventLogger.logSearchResultFavorite(id)
                            }
                            else -> {
                            }
                        }
                        favorited = !favorited
                        callback?.invoke(favorited)
                        animateFavorite(favorited)
                        requesting = false
                    }, {
                        requesting = false
                        handleUpdateError(it)
                    })
        }
    }

}
