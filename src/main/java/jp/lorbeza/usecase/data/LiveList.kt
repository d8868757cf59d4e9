/*
 * Holds a list of lives with optional paging details, and defines the numeric codes for sort
 * orders and list types, each list type naming the live statuses it covers.
 */
package jp.lorbeza.usecase.data

data class LiveList(
        val pagination: Pagination?,
        val lives: List<LiveFeature.Live>
) {
    enum class Order(val code: Int) {
        ASC(1),
        DESC(2),
        RECOMMEND(3),
        POPULAR(4)
    }

    /**
     * DURING spans three statuses (NOW, END, ARCHIVED); SCHEDULE spans only BEFORE_START.
     */
    enum class ListType(val code: Int, val status: List<LiveFeature.Live.LiveStatus>) {
        DURING(0, listOf(
                LiveFeature.Live.LiveStatus.NOW,
                LiveFeature.Live.LiveStatus.END,
                LiveFeature.Live.LiveStatus.ARCHIVED
                    )
        ),
        SCHEDULE(1, listOf(
                LiveFeature.Live.LiveStatus.BEFORE_START
        ))
    }

    data class Pagination(
            val page: Int?,
            val perPage: Int?,
            val total: Int?,
            val hasNext: Boolean?,
            val hasPrev: Boolean?
    )
}
