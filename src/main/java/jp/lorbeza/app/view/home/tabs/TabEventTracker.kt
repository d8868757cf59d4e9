/*
 * Home tabs report events through this contract: one event by name, visibility, label and
 * sequence, and one keyed by a TabItem subclass.
 */
package jp.lorbeza.app.view.home.tabs

import app.tabs.TabItem

import jp.lorbeza.app.data.GaEventInfo

interface TabEventTracker {
    fun trackEvent(eventName: String, visible: Boolean, label: String, sequence: Int?)

    /**
     * Omitted, tabOption is "", categoryId and target are null.
     */
    fun <T : TabItem> trackTabEvent(
        dataClass: Class<T>,
        forceReload: Boolean,
        tabOption: String = "",
        categoryId: Int? = null,
        target: GaEventInfo? = null
    )
}
