/*
 * Suppresses repeated taps per key: tryAcquire accepts a key only when its last accepted call was
 * at least 500 ms earlier; rejected calls do not restart the window.
 */
package jp.lorbeza.app.util

import java.util.LinkedHashMap

class ClickThrottle {
    companion object

    private val lastTimes: MutableMap<Any, Long> = LinkedHashMap()

    /**
     * 各ビュー要素（各商品アイコンや各ボタン）の連打を抑制する
     *
     * @param key 連打を判定する対象
     * @return 前回の実行から500ミリ秒未満ならfalse。それ以外はtrue。
     */
    fun tryAcquire(key: Any): Boolean {
        val now = System.currentTimeMillis()
        val lastTime: Long = lastTimes[key] ?: 0
        if((now - lastTime) < 500) return false
        lastTimes[key] = now
        return true
    }
}
