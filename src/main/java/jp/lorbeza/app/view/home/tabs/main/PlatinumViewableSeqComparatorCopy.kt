/*
 * Gives the same ascending-seq ordering of platinum view-tracking entries as
 * PlatinumViewableSeqComparator, so either can sort the same list; compare forwards to a private
 * helper that casts and compares seq.
 */
package jp.lorbeza.app.view.home.tabs.main

import java.util.Comparator
import jp.lorbeza.usecase.data.PlatinumMatchListItem

/**
 * プラチナマッチングの表示追跡エントリをシーケンス番号順に比較する比較器
 * 
 * PlatinumViewableSeqComparatorと同じ比較を行う。
 * 
 * ## 比較基準
 * - Viewables.seq: シーケンス番号
 * - 昇順ソート: seq値の小さい順
 */
class PlatinumViewableSeqComparatorCopy<T> : Comparator<Any> {
    /**
     * 表示追跡エントリをシーケンス番号で比較
     * 
     * @param firstEntry 比較対象の第一エントリ
     * @param secondEntry 比較対象の第二エントリ
     * @return 負数なら第一エントリが先、0なら同順、正数なら第二エントリが先
     */
    override fun compare(firstEntry: Any, secondEntry: Any): Int {
        return compareEntriesBySeqForPlatinumMatchingCopy(firstEntry, secondEntry)
    }
    
    /**
     * 表示追跡エントリをシーケンス番号順で比較する処理
     */
    private fun compareEntriesBySeqForPlatinumMatchingCopy(
        firstEntry: Any, 
        secondEntry: Any
    ): Int {
        // Both arguments must be Tracking.Viewables, otherwise the cast throws ClassCastException.
        val firstSeq = (firstEntry as PlatinumMatchListItem.Tracking.Viewables).seq
        val secondSeq = (secondEntry as PlatinumMatchListItem.Tracking.Viewables).seq
        // For example seq 4 against seq 4 returns zero, so the two entries count as equal in
        // order.
        return compareValues(firstSeq, secondSeq)
    }
}
