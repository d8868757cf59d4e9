/*
 * Picks the reactive source to run once the user state is known: a point rally join for logged-in
 * users, or a user-state update otherwise.
 */
package jp.lorbeza.app.view.home.tabs.main

import io.reactivex.SingleSource
import jp.lorbeza.usecase.data.UIPointRally
import jp.lorbeza.usecase.data.UserState

/**
 * ポイント取得時に実行する処理を返す
 * 
 * ログイン済みの場合はユーザーIDを使ってポイント取得処理を、
 * 未ログインの場合はユーザー状態の更新処理を返す。
 * ログイン済みでもユーザー情報が無い場合はnullを返す。
 * 
 * @property fragment MainTabFragmentのインスタンス
 * @property pointRally 現在のポイントラリー情報
 */
internal class PointGettingFetcher(
    private val fragment: MainTabFragment,
    private val pointRally: UIPointRally
) : (UserState) -> SingleSource<*>? {
    
    override fun invoke(userState: UserState): SingleSource<*>? {
        val repository = if (userState.isLogin()) {
            // A logged-in state without userInfo yields null, so callers must cope with having no
            // source to run.
            userState.userInfo?.let { userInfo ->
                fragment.homeUsecase.joinPointRally(pointRally, userInfo.seqUserId)
            }
        } else {
            fragment.userUseCase.updateUserState(null)
        }
        return repository
    }
}
