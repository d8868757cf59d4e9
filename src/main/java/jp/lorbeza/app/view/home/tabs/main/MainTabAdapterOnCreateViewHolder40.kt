/*
 * A callback for PontapassPointUpSelectList.PPPDPr banners that receives the tapped banner and
 * ignores it, so the tap causes no logging or navigation.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.usecase.data.PontapassPointUpSelectList

public object MainTabAdapterOnCreateViewHolder40 : (PontapassPointUpSelectList.PPPDPr) -> Unit {
    public fun ignoreBanner(banner: PontapassPointUpSelectList.PPPDPr) {}

    override fun invoke(p1: PontapassPointUpSelectList.PPPDPr) {
        ignoreBanner(p1)
    }
}
