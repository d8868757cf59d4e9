/*
 * Ascending seq order for RecommendPrShops.Tracking.Cl; a negative result means the first has the
 * lower seq.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.usecase.data.RecommendPrShops

internal class RecommendPrShopSeqComparator : Comparator<RecommendPrShops.Tracking.Cl> {
    override fun compare(o1: RecommendPrShops.Tracking.Cl, o2: RecommendPrShops.Tracking.Cl): Int {
        return compareValues(o1.seq, o2.seq)
    }
}
