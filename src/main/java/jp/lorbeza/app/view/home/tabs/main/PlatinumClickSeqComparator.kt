/*
 * Orders the platinum match list's click-tracking entries by ascending seq; compare forwards both
 * arguments to a private helper that casts them and compares their seq values.
 */
package jp.lorbeza.app.view.home.tabs.main

import java.util.Comparator
import jp.lorbeza.usecase.data.PlatinumMatchListItem

/**
 * プラチナマッチングのクリック追跡エントリをシーケンス番号順に比較する比較器
 * 
 * ## 比較基準
 * - Cl.seq: シーケンス番号
 * - 昇順ソート: seq値の小さい順
 */
class PlatinumClickSeqComparator<T> : Comparator<Any> {
    /**
     * クリック追跡エントリをシーケンス番号で比較
     * 
     * @param firstEntry 比較対象の第一エントリ
     * @param secondEntry 比較対象の第二エントリ
     * @return 負数なら第一エントリが先、0なら同順、正数なら第二エントリが先
     */
    override fun compare(firstEntry: Any, secondEntry: Any): Int {
        return compareEntriesBySequenceNumber(firstEntry, secondEntry)
    }
    
    /**
     * クリック追跡エントリをシーケンス番号順で比較する処理
     */
    private fun compareEntriesBySequenceNumber(
        firstEntry: Any, 
        secondEntry: Any
    ): Int {
        // Every element handed to this comparator must be a Tracking.Cl, otherwise the cast throws
        // ClassCastException.
        val firstSequence = (firstEntry as PlatinumMatchListItem.Tracking.Cl).seq
        val secondSequence = (secondEntry as PlatinumMatchListItem.Tracking.Cl).seq
        // For example seq 3 against seq 7 returns a negative value, so the seq 3 entry sorts
        // first.
        return compareValues(firstSequence, secondSequence)
    }
}
