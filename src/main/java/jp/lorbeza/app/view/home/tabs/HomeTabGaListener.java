/*
 * Callback contract that hands one GaEventInfo to whatever implements onGaEvent.
 */
package jp.lorbeza.app.view.home.tabs;

import jp.lorbeza.app.data.GaEventInfo;

public interface HomeTabGaListener {
    void onGaEvent(GaEventInfo eventInfo);
}
