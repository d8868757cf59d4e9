/*
 * Pairs the two optional daily lists; isEmpty is true only when neither list has items.
 */
package jp.lorbeza.usecase.data

data class PayBackSelectList(val reductionDailyList: ReductionDailyList?, val dailySaleList: DailySaleList?) {
    val isEmpty: Boolean
        get() {
            return reductionDailyList?.items.isNullOrEmpty() && dailySaleList?.items.isNullOrEmpty()
        }
}
