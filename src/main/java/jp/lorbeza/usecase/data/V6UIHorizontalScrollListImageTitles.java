/*
 * Pairs a reduction daily list with a daily sale list, either possibly null, and treats the pair
 * as empty only when neither has items.
 */
package jp.lorbeza.usecase.data;

import java.util.Collection;

public final class V6UIHorizontalScrollListImageTitles {
    private final ReductionDailyList reductionDailyList;
    private final DailySaleList dailySaleList;

    public V6UIHorizontalScrollListImageTitles(ReductionDailyList reductionDailyList, DailySaleList dailySaleList) {
        this.reductionDailyList = reductionDailyList;
        this.dailySaleList = dailySaleList;
    }

    public final DailySaleList getDailySaleList() {
        return dailySaleList;
    }

    public final ReductionDailyList getReductionDailyList() {
        return reductionDailyList;
    }

    /**
     * True only when each list is null or has null or empty items; for example, a null reduction
     * list plus one sale item gives false.
     */
    public final boolean isEmpty() {
        ReductionDailyList reductionDailyList = this.reductionDailyList;
        Collection reductionItems = reductionDailyList != null ? reductionDailyList.getItems() : null;
        // Non-empty reduction items skip the sale check and return false.
        if (reductionItems == null || reductionItems.isEmpty()) {
            DailySaleList dailySaleList = this.dailySaleList;
            Collection dailySaleItems = dailySaleList != null ? dailySaleList.getItems() : null;
            if (dailySaleItems == null || dailySaleItems.isEmpty()) {
                return true;
            }
        }

        return false;
    }
}
