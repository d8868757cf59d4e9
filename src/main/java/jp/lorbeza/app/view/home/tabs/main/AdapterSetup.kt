package jp.lorbeza.app.view.home.tabs.main

import analytics.RemoteConfigProvider
import app.home.state.HomeStateHolder

/**
 * Builds the home feed adapter for the fragment: the fragment supplies navigation and tracking,
 * the holder the section states.
 */
object AdapterSetup {
    fun createAdapter(
        fragment: MainTabFragment,
        remoteConfigProvider: RemoteConfigProvider,
        homeStateHolder: HomeStateHolder
    ): MainTabAdapter = MainTabFragmentAdapter(fragment, remoteConfigProvider, homeStateHolder)
}
