/*
 * Opens ProgramPlayActivity for the program id in the incoming pair, passing the Live given at
 * construction and a route chosen from the user's login state.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.app.constant.ProgramPlayViewRoute
import jp.lorbeza.app.view.activity.ProgramPlayActivity
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.UserState

internal class ClickLiveTvLaunch(
    private val fragment: MainTabFragment,
    private val live: LiveFeature.Live
) : (Pair<UserState, String>) -> Unit {
    override fun invoke(param: Pair<UserState, String>) {
        val (userState, programId) = param
        // A detached fragment has no context, so the launch is skipped silently.
        val context = fragment.context ?: return
        // Logged-in users get HOME and guests get HOME_GUEST.
        val from =
            if (userState.isLogin()) ProgramPlayViewRoute.HOME else ProgramPlayViewRoute.HOME_GUEST
        ProgramPlayActivity.launch(context, programId, live, from)
    }
}
