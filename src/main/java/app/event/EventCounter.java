/*
 * Keeps a process-wide count of tracked events per name in a static map. Both methods are
 * synchronized on the class, so concurrent increments are not lost and a reset cannot interleave
 * with an increment.
 */
package app.event;

import io.repro.android.m_2;

import java.util.HashMap;
import java.util.Map;

/**
 * イベント名ごとに、これまでトラッキングされた回数を都度インクリメントします。
 *
 */
public class EventCounter {

    private static final Map<String, Integer> eventCounts = new HashMap<>();

    /**
     * @param eventName イベント名
     * @return インクリメント後の回数
     */
    public static synchronized int trackEventCount(String eventName) {
        Integer eventCount = eventCounts.get(eventName);
        int newCount;
        // A name seen for the first time starts at 1. A null name is a valid HashMap key, so it is
        // counted too.
        if (eventCount == null) {
            newCount = 1;
            eventCounts.put(eventName, newCount);
            m_2.b(eventName + " event has been tracked for the first time.");
        } else {
            // For example, a third call for the same name reads 2, then stores and returns 3.
            newCount = eventCount + 1;
            eventCounts.put(eventName, newCount);
            m_2.b(eventName + " event has been tracked " + newCount + " times.");
        }

        return newCount;
    }

    /**
     * 保持していたカウントを初期化します。
     *
     */
    public static synchronized void resetCounts() {
        eventCounts.clear();
    }
}
