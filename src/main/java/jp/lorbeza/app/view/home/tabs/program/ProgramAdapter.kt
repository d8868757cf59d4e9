/*
 * Drives a RecyclerView of live programs for one list type. Row 0 is a header, then come Live
 * rows, then an optional footer that loads the next page, shows an error or marks an empty list.
 * The items list mixes these kinds, and getItemViewType maps each kind to the view type that
 * onCreateViewHolder builds. Subclasses supply every action through the abstract callbacks, and
 * the adapter only calls them. Paging starts when a loading row is bound, which calls
 * loadNextPage; setPrograms, appendPrograms and setFooterState replace items and send the matching
 * notifications.
 */
package jp.lorbeza.app.view.home.tabs.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ClickTracker
import jp.lorbeza.app.AppSupport
import jp.lorbeza.app.R
import jp.lorbeza.app.view.customview.ItemSelectionListener
import jp.lorbeza.app.view.home.tabs.main.LoadingViewHolder
import jp.lorbeza.usecase.data.ListItem
import jp.lorbeza.usecase.LiveUsecase
import jp.lorbeza.usecase.data.LiveFeature
import jp.lorbeza.usecase.data.LiveList

/**
 * listType decides which switch buttons the header wires up, and it is stored as the item at index
 * 0.
 */
abstract class ProgramAdapter(
    private val listType: LiveList.ListType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var notices = emptyList<LiveFeature.LiveNotice>()
    private var headerSortIndex = 0
    /**
     * Once filled, index 0 holds listType and is followed by Live rows; a trailing entry may be
     * NextData or LoadingMarker.
     */
    private var items: List<Any> = emptyList()
    /**
     * The error row reads this when it is bound. setFooterState sets it before notifying, so the
     * rebind sees the new message.
     */
    private var errorMessage: String? = null

    abstract fun switchListType(newType: LiveList.ListType)

    abstract fun onReserveRequested(
        live: LiveFeature.Live,
        position: Int,
        onSuccess: (Boolean) -> Unit
    )

    abstract fun onCancelReservationRequested(
        live: LiveFeature.Live,
        position: Int,
        onSuccess: (Boolean) -> Unit
    )

    abstract fun onLiveSelected(live: LiveFeature.Live)

    abstract fun loadNextPage(page: Int)

    abstract fun onViewClicked(view: View)

    abstract fun onNoticeClick(notification: LiveFeature.LiveNotice, position: Int)

    abstract fun onListItemClicked(item: ListItem)

    abstract fun onSortConditionSelected(position: Int)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item == (position == 0) -> 0
            item is LiveFeature.Live -> 1
            // A footer row reports its own type: 2 for loading, 4 for error.
            item is NextData -> item.viewType
            // LoadingMarker marks an empty result and maps to the empty-state row.
            item is LoadingMarker -> 3
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProgramHeaderViewHolder -> holder.bindNotices(notices, headerSortIndex) { n, p -> onNoticeClick(n, p) }
            is LoadingViewHolder -> {
                // Binding the loading row is what requests the page. Each rebind of this row calls
                // loadNextPage again, for example after notifyItemChanged on it.
                val nextData = items[holder.bindingAdapterPosition] as NextData
                AppSupport.AppLogger.debug("ProgramAdapter", "nextData($listType, ${nextData.page})")
                loadNextPage(nextData.page)
            }
            is ProgramErrorViewHolder -> {
                // With no message, the error row keeps whatever it showed before.
                errorMessage?.let {
                    holder.showError(it)
                }
            }
            is ProgramItemViewHolder -> {
                val item = items[position] as LiveFeature.Live
                holder.bind(item) { i -> onListItemClicked(i) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // The SCHEDULE header wires a DURING switch and the tutorial icon; any other type wires
        // only a SCHEDULE switch. Both sort spinners get adapters and listeners whichever list is
        // shown, and both pass only the index to onSortConditionSelected.
        0 -> ProgramHeaderViewHolder
            .create(LayoutInflater.from(parent.context), parent, listType).apply {
                when (listType) {
                    LiveList.ListType.SCHEDULE -> {
                        duringButton?.setOnClickListener { switchListType(LiveList.ListType.DURING) }
                        reserveTutorialIcon.setOnClickListener { onViewClicked(it) }
                    }
                    else -> {
                        scheduleButton?.setOnClickListener { switchListType(LiveList.ListType.SCHEDULE) }
                    }
                }
                // The sort options of each list, in the order ProgramTabViewModel.selectOrder reads them.
                duringSortSpinner.sortRegistrationConditionSpinner?.adapter =
                    ProgramSpinnerAdapter(parent.context, LiveUsecase.LiveSortParam.LiveSortOptionsByRecent.options)
                scheduleSortSpinner.sortRegistrationConditionSpinner?.adapter =
                    ProgramSpinnerAdapter(parent.context, LiveUsecase.LiveSortParam.LiveSortOptionsByDelivery.options)
                duringSortSpinner
                    .sortRegistrationConditionSpinner?.onItemSelectedListener =
                    ItemSelectionListener(onItemSelected = { _, _, index, _ ->
                        onSortConditionSelected(index)
                    })
                scheduleSortSpinner
                    .sortRegistrationConditionSpinner?.onItemSelectedListener =
                    ItemSelectionListener(onItemSelected = { _, _, index, _ ->
                        onSortConditionSelected(index)
                    })
            }
        1 -> ProgramItemViewHolder
            .create(LayoutInflater.from(parent.context), parent)
            .apply {
                itemView.findViewById<FrameLayout>(R.id.btn_detail)?.setOnClickListener {
                    ClickTracker.trackClick(it)
                    // The position is read at click time, not at creation, because the holder is
                    // reused for other rows.
                    val pos = this.bindingAdapterPosition
                    val item = items[pos] as LiveFeature.Live
                    onLiveSelected(LiveFeature.Live.withoutItems(item))
                }
                setOnReserveClickListener { live, position ->
                    val item = LiveFeature.Live.withoutItems(live)
                    // POSSIBLE asks to reserve and ALREADY asks to cancel. On success only the
                    // button is redrawn with the flipped status; any other status does nothing.
                    when (item.reserveStatus) {
                        LiveFeature.Live.Status.POSSIBLE -> onReserveRequested(item, position) {
                            if (it) bindReserveButton(
                                item.copy(reserveStatus = LiveFeature.Live.Status.ALREADY),
                                position
                            )
                        }
                        LiveFeature.Live.Status.ALREADY -> onCancelReservationRequested(item, position) {
                            if (it) bindReserveButton(
                                item.copy(reserveStatus = LiveFeature.Live.Status.POSSIBLE),
                                position
                            )
                        }
                        else -> Unit
                    }
                }
            }
        2 -> LoadingViewHolder.create(
            LayoutInflater.from(parent.context),
            parent
        )
        3 -> ProgramEmptyViewHolder.create(LayoutInflater.from(parent.context), parent)
        4 -> ProgramErrorViewHolder
            .create(LayoutInflater.from(parent.context), parent)
            .apply {
                itemView.findViewById<View>(R.id.button_retry).setOnClickListener {
                    // Retry reuses the error row. viewType flips to 2 so a later rebind treats the
                    // row as loading, the holder shows progress in place, and the row's page is
                    // requested again.
                    val item = items[this.bindingAdapterPosition] as NextData
                    item.viewType = 2
                    this.showProgress()
                    loadNextPage(item.page)
                }
            }
        else -> throw IllegalStateException("unknown data type")
    }

    /**
     * notificationsの取得
     */
    fun setNotices(notices: List<LiveFeature.LiveNotice>, headerSortIndex: Int) {
        this.notices = notices
        this.headerSortIndex = headerSortIndex
        notifyItemChanged(0)
    }

    /**
     * LiveListの取得
     * @param programs 表示するライブのリスト
     * @param nextPage 次のデータ取得のページ数；nullの場合には次のページは存在しない
     */
    fun setPrograms(programs: List<LiveFeature.Live>, nextPage: Int?) {
        val prevSize = itemCount
        // An empty result gives the header plus LoadingMarker, which shows the empty-state row.
        items = if (programs.isEmpty()) {
            listOf(listType) + listOf(LoadingMarker)
        } else {
            listOf(listType) + programs +
                    if (nextPage != null) listOf(NextData(nextPage, 2)) else emptyList()
        }
        // A shrinking list needs a full refresh; a growing one updates the existing rows and
        // inserts the rest. Going from header plus loading row (2 rows) to 10 lives plus a next
        // page (12 rows) changes row 1 and inserts rows 2 to 11.
        if (prevSize > itemCount) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(1, prevSize - 1)
            notifyItemRangeInserted(prevSize, itemCount - prevSize)
        }
    }

    /**
     * ListTypeの設定
     */
    fun initializeItems() {
        // This only seeds an empty adapter, with the header plus a loading row for page 1, so the
        // first bind of that row calls loadNextPage(1).
        if (items.isEmpty()) {
            items = listOf(listType) + listOf(NextData(1, 2))
        }
    }

    /**
     * LiveListの取得
     * @param programs 表示するライブのリスト
     * @param nextPage 次のデータ取得のページ数；nullの場合には次のページは存在しない
     */
    fun appendPrograms(programs: List<LiveFeature.Live>, nextPage: Int?) {
        // Assumes items is non-empty. A trailing NextData is dropped and prevSize moves to its
        // index, so new rows start where the loading row stood. With 12 rows (header, 10 lives,
        // NextData), 10 more lives and a next page change row 11 and insert rows 12 to 21.
        var prevSize = itemCount
        val updated = mutableListOf<Any>().also {
            val last = prevSize - 1
            it.addAll(items)
            if (it[last] is NextData) {
                it.removeAt(last)
                prevSize = last
            }
            it.addAll(programs)
            if (nextPage != null) {
                it.add(NextData(nextPage, 2))
            }
        }
        val size = programs.size + if (nextPage == null) 0 else 1
        // itemCount still counts the old list here, so this must run before items is replaced.
        // itemCount - prevSize is 1 when a trailing NextData was dropped and 0 otherwise, so at
        // most one row is reported as changed.
        val changed = minOf(itemCount - prevSize, size)
        items = updated.toList()
        notifyItemRangeChanged(prevSize, changed)
        notifyItemRangeInserted(prevSize + changed, size - changed)
    }

    fun setFooterState(state: Int, message: String?) {
        errorMessage = message
        // State 1 resets the list to the header plus an error row. The state is stored as the
        // page, so a retry on that row loads page 1. If the list shrank it gets a full refresh;
        // otherwise only row 1 is marked changed.
        if (state == 1) {
            val prevSize = itemCount
            items = listOf(listType) + listOf(NextData(state, 4))
            if (prevSize > itemCount) {
                notifyDataSetChanged()
            } else {
                notifyItemChanged(1)
            }
        } else {
            // For any other state, a trailing NextData is replaced by an error row whose page
            // equals the state value, so a retry requests that page number.
            val last = itemCount - 1
            val updated = mutableListOf<Any>().also {
                it.addAll(items)
                if (it[last] is NextData) {
                    it.removeAt(last)
                }

                it.add(NextData(state, 4))
            }
            items = updated.toList()
            notifyItemChanged(last)
        }
    }

    /**
     * page is what the row loads. viewType is a var so that a retry can turn an error row (4) back
     * into a loading row (2).
     */
    private class NextData(val page: Int, var viewType: Int)

    private object LoadingMarker

}
