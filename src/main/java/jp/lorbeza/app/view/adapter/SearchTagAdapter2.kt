/*
 * Lists tag groups, each row showing how many of its sub-tags are checked, with a clear button,
 * and it forwards row clicks to the caller's callbacks. Binding counts the checked tags, formats
 * the subtitle, shows the clear frame only when the count is above zero, and stores the row
 * position in the frame's view tag. Clearing unchecks every tag in the group in place, refreshes
 * the stored row, then calls onSearchTagClearClick. updateTagInfo swaps in a new TagInfo for each
 * row with the same group id.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TagInfoBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchItem.TagInfo
import jp.lorbeza.app.model.SearchItem.TagSub
import jp.lorbeza.app.view.recyclerview.BindingViewHolder
import app.common.setTextColorRes

class SearchTagAdapter2(
    private val context: Context,
    private val onSearchTagClick: (tagInfo: TagInfo) -> Unit,
    private val onSearchTagClearClick: (tagInfo: TagInfo) -> Unit,
) : SafeListAdapter() {

    override fun getItemCount(): Int {
        return getItems().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items that are not TagInfo leave the holder unbound.
        val tagInfo = getItems()[position] as? TagInfo ?: return

        when (holder) {
            // タグ一覧リスト
            is BindingViewHolder -> {
                holder.binding?.let { binding ->
                    binding.setTagInfo(tagInfo)

                    // タグの選択項目数の表示をセット
                    val tagCount = countCheckedTags(tagInfo.tagSubList)
                    // With 3 checked tags, the count format string is filled with 3.
                    val countFormatted = context.getString(
                        R.string.affiliate_filter_selected_count_format,
                        tagCount
                    )

                    // 選択済みタグ数表示をセット
                    binding.subtitleView.text = countFormatted
                    binding.frameContainer.isVisible = tagCount > 0

                    // クリア時に更新する位置をタグに保持する
                    binding.frameContainer.setTag(2131362975, position)
                    // The handler reads the position back from this same tag key, so the row it
                    // refreshes is the one from the last bind.
                    binding.frameContainer.setOnClickListener {
                        onTagRemoved(tagInfo, this, tagCount, binding, it)
                    }

                    binding.root.setOnClickListener {
                        onTagClicked(this, tagInfo, it)
                    }

                    // The title colour and subtitle visibility both follow the count, so a row
                    // with zero checked tags shows the initial colour and no subtitle.
                    updateTagCountView(tagCount, binding.subtitleView, binding.titleView2)

                    // セクションの先頭だけ余白をつける
                    binding.spacer.isVisible = position == 0
                }
            }
        }
    }

    private fun onTagClicked(adapter: SearchTagAdapter2, tagInfo: TagInfo, view: View) {
        adapter.onSearchTagClick.invoke(tagInfo)
    }

    private fun onTagRemoved(
        tagInfo: TagInfo,
        adapter: SearchTagAdapter2,
        tagCount: Int,
        binding: TagInfoBinding,
        view: View
    ) {
        // タグの選択状態をすべて解除
        tagInfo.tagSubList?.forEach { tagSub ->
            tagSub.tagList?.forEach { tag ->
                tag.isChecked = false
            }
        }

        // 表示を更新
        adapter.notifyItemChanged(view.getTag(2131362975).toString().toInt())
        // The clear frame is hidden at once, and the rebind that notifyItemChanged queues recounts
        // from the tags that are now unchecked.
        view.isVisible = false
        updateTagCountView(tagCount, binding.subtitleView, binding.titleView2)
        // The caller is notified only after the tags are unchecked and the row is refreshed.
        adapter.onSearchTagClearClick.invoke(tagInfo)
    }

    private fun countCheckedTags(list: ArrayList<TagSub>?): Int {
        // Adds up checked tags over every sub-list, where a null list or a null tagList counts as
        // 0; sub-lists with 2 and 1 checked tags give 3.
        return list?.sumOf { tagSub ->
            tagSub.tagList
                ?.filter { tag -> tag.isChecked }
                ?.size ?: 0
        } ?: 0
    }

    private fun updateTagCountView(tagCount: Int, tagCountView: TextView, textView: TextView) {
        if (tagCount <= 0) {
            tagCountView.isVisible = false
            textView.setTextColorRes(R.color.searchTagColorInitial)

        } else {
            tagCountView.isVisible = true
            textView.setTextColorRes(R.color.searchTagColorChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_tag, parent, false)
        return BindingViewHolder(view)
    }

    /**
     * Replaces each item whose tagGroupId matches and notifies each replaced index; if nothing
     * matches, the list and the view stay unchanged.
     */
    fun updateTagInfo(tagInfo: TagInfo) = getItems().forEachIndexed { index, item ->
        if (item is TagInfo && item.tagGroupId == tagInfo.tagGroupId) {
            getItems()[index] = tagInfo
            notifyItemChanged(index)
        }
    }
}
