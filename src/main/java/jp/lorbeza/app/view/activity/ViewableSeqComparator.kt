/*
 * Sorts viewable tracking entries by seq, ascending: compareValues returns a negative number when
 * the first seq is smaller.
 */
package jp.lorbeza.app.view.activity

import jp.lorbeza.usecase.data.PlatinumMatchListItem

class ViewableSeqComparator : Comparator<PlatinumMatchListItem.Tracking.Viewables> {
    override fun compare(first: PlatinumMatchListItem.Tracking.Viewables, second: PlatinumMatchListItem.Tracking.Viewables): Int {
        return compareValues(first.seq, second.seq)
    }
}
