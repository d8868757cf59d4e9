/*
 * Rebuilds a HomeKoto with the injected title and a fixed link title, keeping URL and info, and
 * publishes it to home UI state.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.HomeKoto

class HomeKotoMapper(private val title: String, private val impl: HomeUsecaseImpl) {
    operator fun invoke(it: jp.lorbeza.usecase.data.HomeKoto) =
        HomeKoto(
            homeKotoTitle = title,
            homeKotoLinkTitle = "Example Mall ご利用ガイドを見る",
            homeKotoLinkUrl = it.homeKotoLinkUrl,
            homeKotoInfo = it.homeKotoInfo
        ).also {
            impl.homeUIState.getHomeKotoState().value = it
        }
}
