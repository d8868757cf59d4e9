/*
 * Orders click tracking entries by seq, ascending: compareValues returns a negative number when
 * the first seq is smaller.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.usecase.data.PlatinumMatchListItem

class ClickSeqComparator : Comparator<PlatinumMatchListItem.Tracking.Cl> {
    override fun compare(first: PlatinumMatchListItem.Tracking.Cl, second: PlatinumMatchListItem.Tracking.Cl): Int {
        return compareValues(first.seq, second.seq)
    }
}
