package jp.lorbeza.app.view.home.tabs;

import app.tabs.TabItem;

import jp.lorbeza.app.data.GaEventInfo;

public interface TabEventTracker {
    void trackEvent(String eventName, boolean visible, String label, Integer sequence);

    <T extends TabItem> void trackTabEvent(Class<T> tab, boolean visible, String label, Integer sequence, GaEventInfo eventInfo);

    static final class TabEventTrackerDefaults {
        /**
         * Bits 4, 8 and 16 of defaultsBitmask swap label, sequence and eventInfo for "", null and
         * null. For example, 12 resets label and sequence but passes eventInfo through.
         */
        public static void trackTabEvent(TabEventTracker instance, Class tab, boolean visible, String label, Integer sequence, GaEventInfo eventInfo, int defaultsBitmask, Object marker) {
            // A non-null marker is always rejected before anything is tracked.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: move");
            }
            instance.trackTabEvent(tab, visible, (defaultsBitmask & 4) != 0 ? "" :label, (defaultsBitmask & 8) != 0 ? null :sequence, (defaultsBitmask & 16) != 0 ? null :eventInfo);
        }
    }
}
