/*
 * Orders recommended PR shop view-tracking entries by ascending seq; compare forwards both
 * arguments to a private helper that casts them and compares their seq values.
 */
package jp.lorbeza.app.view.home.tabs.main

import java.util.Comparator
import jp.lorbeza.usecase.data.RecommendPrShops

/**
 * おすすめPRショップの表示追跡エントリをシーケンス番号順に比較する比較器
 * 
 * ## 比較基準
 * - Viewables.seq: シーケンス番号
 * - 昇順ソート: seq値の小さい順
 */
class RecommendPrShopViewableSeqComparator<T> : Comparator<Any> {
    /**
     * 表示追跡エントリをシーケンス番号で比較
     * 
     * @param firstEntry 比較対象の第一エントリ
     * @param secondEntry 比較対象の第二エントリ
     * @return 負数なら第一エントリが先、0なら同順、正数なら第二エントリが先
     */
    override fun compare(firstEntry: Any, secondEntry: Any): Int {
        return compareRecommendPrShopEntriesBySequence(firstEntry, secondEntry)
    }
    
    /**
     * 表示追跡エントリをシーケンス番号順で比較する処理
     */
    private fun compareRecommendPrShopEntriesBySequence(
        firstEntry: Any, 
        secondEntry: Any
    ): Int {
        // Every element handed to this comparator must be a RecommendPrShops.Tracking.Viewables,
        // otherwise the cast throws ClassCastException.
        val firstViewableSequence = (firstEntry as RecommendPrShops.Tracking.Viewables).seq
        val secondViewableSequence = (secondEntry as RecommendPrShops.Tracking.Viewables).seq
        // For example seq 1 against seq 9 returns a negative value, so the seq 1 entry sorts
        // first.
        return compareValues(firstViewableSequence, secondViewableSequence)
    }
}
