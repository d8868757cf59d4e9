/*
 * Keeps the live comment rows in an in-memory list, appending new events after filtering out
 * blocked user ids and removing rows when the blocked set changes. Each row shows a join text or,
 * for any other kind, the name and value, and only rows of other users react to taps.
 */
package comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resources.R
import tv.every.check.sdk.data.resource.entity.LiveEvent

/**
 * The comment list of the live and archive screens: comments and joins, without those of blocked
 * users. Tapping another user's row reports it to the listener (block or report).
 */
class LiveCommentAdapter(
    private val context: Context,
    private val listener: OnEventClickListener
) : RecyclerView.Adapter<LiveCommentAdapter.ViewHolder>() {

    interface OnEventClickListener {
        fun onEventClick(liveEvent: LiveEvent)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items = mutableListOf<LiveEvent>()
    private var ownUuid: String? = null
    private var blockedUuids = setOf<String>()

    fun setOwnUuid(uuid: String) {
        ownUuid = uuid
    }

    fun addEvents(events: Array<LiveEvent>) {
        // Events are filtered on arrival too, so a user blocked earlier never gets a row.
        val shown = events.filter { it.uuid !in blockedUuids }
        if (shown.isEmpty()) return
        // New rows go at the end: with 10 rows and 3 shown events, positions 10 to 12 are
        // announced.
        val start = items.size
        items.addAll(shown)
        notifyItemRangeInserted(start, shown.size)
    }

    fun setBlockedUuids(uuids: Array<String>) {
        // The set is replaced, not merged, and rows already removed do not come back when a user
        // leaves it.
        blockedUuids = uuids.toSet()
        if (items.removeAll { it.uuid in blockedUuids }) notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.ck_live_comment_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = items[position]
        holder.textView.text = if (event.kind2 == LiveEvent.Kind.JOIN) {
            context.getString(R.string.ck_live_joined, event.name.orEmpty())
        } else {
            context.getString(R.string.live_event_alert_message, event.name.orEmpty(), event.value)
        }
        // The user's own rows can't be blocked or reported.
        if (event.uuid == ownUuid) {
            // Cleared explicitly because a recycled holder may still carry the listener of another
            // user's row.
            holder.textView.setOnClickListener(null)
        } else {
            holder.textView.setOnClickListener { listener.onEventClick(event) }
        }
    }
}
