/*
 * Orders PlatinumMatchListItem.Tracking.Cl ascending by seq via compareValues, which ranks null
 * lowest if seq is nullable.
 */
package jp.lorbeza.app.view.home.tabs.main

import jp.lorbeza.usecase.data.PlatinumMatchListItem

internal class PlatinumMatchListSeqComparator :
    Comparator<PlatinumMatchListItem.Tracking.Cl> {
    override fun compare(
        o1: PlatinumMatchListItem.Tracking.Cl,
        o2: PlatinumMatchListItem.Tracking.Cl
    ): Int {
        return compareValues(o1.seq, o2.seq)
    }
}
