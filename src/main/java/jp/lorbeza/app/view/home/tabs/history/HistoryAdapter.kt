/*
 * Shows a browsing-history list in a RecyclerView whose backing list mixes three kinds of entry: a
 * header marker, an optional title string and history items. setItems builds that list and
 * refreshes the view. getItemViewType maps each entry's runtime type to view type 0, 1 or 2, and
 * onCreateViewHolder uses that number to pick a holder and wire its click listeners. Clicks go to
 * abstract callbacks that a subclass implements. For favorite toggles, the callback's Boolean
 * result drives the icon animation.
 */
package jp.lorbeza.app.view.home.tabs.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.lorbeza.usecase.data.HorizonListItem
import jp.lorbeza.usecase.data.Item

abstract class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * After any setItems call, index 0 holds HeaderMarker, then the title string if one was given,
   * then the items, so list indices equal adapter positions.
   */
  private var items: List<Any> = emptyList()

  abstract fun onHeaderClick()
  abstract fun onItemClick(item: HorizonListItem)
  abstract fun addFavorite(item: HorizonListItem, adapterPosition: Int, callback: (Boolean) -> Unit)
  abstract fun removeFavorite(item: HorizonListItem, adapterPosition: Int, callback: (Boolean) -> Unit)

  // Placeholder for the header row at the top of the list
  object HeaderMarker

  /**
   * This is true only when the list holds the header marker alone, meaning setItems got an empty
   * list and a null header.
   */
  fun hasSingleItem() = items.size == 1

  /**
   * adapterPosition counts the header rows, so an item's index starts at 1, or at 2 when a title
   * is present. An out-of-range index throws when assigning to the copy.
   */
  fun replaceItem(item: HorizonListItem, adapterPosition: Int) {
    val newItems = items.toMutableList().apply {
      this[adapterPosition] = item
    }
    items = newItems.toList()
  }

  /**
   * For example, a header of "Today" with items a and b gives [HeaderMarker, "Today", a, b] and an
   * item count of 4.
   */
  fun setItems(newItems: List<HorizonListItem>, header: String?) {
    items = if (header == null) {
      listOf(HeaderMarker) + newItems
    } else {
      listOf(HeaderMarker, header) + newItems
    }
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is HeaderMarker -> 0
      is String -> 1
      is Item -> 2
      else -> super.getItemViewType(position)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is HistoryItemViewHolder -> holder.bind(items[position] as HorizonListItem)
      is TitleViewHolder -> holder.bind(items[position] as String)
    }
  }

  /**
   * Listeners are attached once per holder here, not in bind, so the click handlers read the
   * current entry through adapterPosition when the click happens.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      0 -> HeaderViewHolder.FACTORY.create(LayoutInflater.from(parent.context), parent).apply {
        itemView.setOnClickListener(this@HistoryAdapter::handleHeaderClick)
      }
      1 -> TitleViewHolder.FACTORY.create(LayoutInflater.from(parent.context), parent)
      2 -> HistoryItemViewHolder.create(LayoutInflater.from(parent.context), parent).apply {
        itemView.setOnClickListener { view: View -> handleItemClick(this, view) }
        favoriteIcon.setOnClickListener { view: View -> handleFavoriteClick(this, view) }
      }
      else -> throw IllegalStateException("unknown data type")
    }
  }

  private fun handleHeaderClick(view: View) {
    onHeaderClick()
  }

  private fun handleItemClick(holder: HistoryItemViewHolder, view: View) {
    onItemClick(items[holder.adapterPosition] as HorizonListItem)
  }

  /**
   * The branch follows the entry's current favorite state, and either path animates the icon with
   * the Boolean that the subclass passes back.
   */
  private fun handleFavoriteClick(holder: HistoryItemViewHolder, view: View) {
    val favorite = items[holder.adapterPosition] as HorizonListItem
    if (favorite.favorite.isFavorite) {
      removeFavorite(favorite, holder.adapterPosition) {
        holder.favoriteIcon.animateFavorite(it)
      }
    } else {
      addFavorite(favorite, holder.adapterPosition) {
        holder.favoriteIcon.animateFavorite(it)
      }
    }
  }
}
