/*
 * Shows a list of search tags in which plain tags are check box rows and tag groups are expandable
 * rows holding nested check boxes. Checked and expanded state live on the SearchItem models, not
 * on the views. Each click writes back to the model, so a rebind or clearAllChecks redraws from
 * the models. Rows find their model again through view tags that hold the list position and, for
 * nested rows, the tag id.
 */
package jp.lorbeza.app.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.databinding.SearchTagItemBinding
import app.databinding.TagSubBinding
import jp.lorbeza.app.R
import jp.lorbeza.app.model.SearchItem
import jp.lorbeza.app.model.ShowType
import jp.lorbeza.app.view.customview.ExpandableLayout
import jp.lorbeza.app.view.recyclerview.SearchTagItemViewHolder
import jp.lorbeza.app.view.recyclerview.TagSubViewHolder

class SearchTagAdapter(private val context: Context) : SafeListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are the ShowType ordinals chosen in getItemViewType.
        return if (viewType == ShowType.HIERARCHY.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.tag_sub, parent, false)
            TagSubViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.search_tag_item, parent, false)
            SearchTagItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchTagItemViewHolder) {
            holder.getBinding().also { binding ->
                binding.setTag(getItems()[position] as? SearchItem.Tag ?: return)
                // The position is saved at bind time and read back in the click, so it is the
                // row's index as of its last bind.
                binding.checkBox.setTag(R.id.checkBox_tag_id, position)
                binding.checkBox.setOnClickListener {
                    val pos = (it.getTag(R.id.checkBox_tag_id)).toString().toInt()
                    val tag = getItems()[pos] as SearchItem.Tag
                    tag.isChecked = (it as CheckBox).isChecked
                }
                binding.root.setOnClickListener {
                    // Tapping anywhere on the row toggles the check box and so runs its listener.
                    binding.checkBox.performClick()
                }
            }
        } else if (holder is TagSubViewHolder) {
            holder.getBinding().also { binding ->
                val tagSub = getItems()[position] as? SearchItem.TagSub ?: return
                binding.setTagSub(tagSub)
                // Nested rows are appended below on every bind without removing older ones, so
                // this holder is kept out of recycling.
                holder.setIsRecyclable(false)

                // A saved state is put back on the layout; a null state leaves the layout as it
                // is.
                tagSub.expandStatus?.let { binding.expandableLayout.status = it }
                tagSub.tagList?.forEach { binding.container.addView(createTagView(position, it, binding.container)) }

                binding.root.setOnClickListener {
                    when (binding.expandableLayout.status) {
                        ExpandableLayout.Status.EXPANDED ->
                            applyExpandStatus(ExpandableLayout.Status.COLLAPSED, binding.expandableLayout, binding.icon, tagSub)
                        ExpandableLayout.Status.COLLAPSED ->
                            applyExpandStatus(ExpandableLayout.Status.EXPANDED, binding.expandableLayout, binding.icon, tagSub)
                        // Taps while the layout is animating are ignored.
                        ExpandableLayout.Status.MOVING -> { }
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Groups become HIERARCHY rows; anything else, including non-Tag items, becomes a
        // CHECK_BOX row.
        return if(getItems()[position] is SearchItem.TagSub) ShowType.HIERARCHY.ordinal else ShowType.CHECK_BOX.ordinal
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    // Builds a check box row for a tag nested inside the tag group at the given position.
    private fun createTagView(position: Int, tag: SearchItem.Tag, group: ViewGroup): View {
        val binding =
            DataBindingUtil.inflate<SearchTagItemBinding>(LayoutInflater.from(group.context), R.layout.search_tag_item, group, false)
        binding.setTag(tag)
        binding.checkBox.setTag(R.id.tag_sub_position_id, position)
        // The group's position and the tag id together locate this tag's model when the box is
        // clicked.
        binding.checkBox.setTag(R.id.checkBox_tag_id, tag.tagId)
        binding.checkBox.setOnClickListener {
            val pos = it.getTag(R.id.tag_sub_position_id).toString().toInt()
            val tagSub = getItems()[pos] as SearchItem.TagSub
            val tagId = it.getTag(R.id.checkBox_tag_id).toString().toInt()

            // Every tag in the group whose id matches takes the box's new state.
            tagSub.tagList?.forEach { tag ->
                if(tag.tagId == tagId) tag.isChecked = (it as CheckBox).isChecked
            }
        }
        binding.root.setOnClickListener {
            binding.checkBox.performClick()
        }
        return binding.root
    }

    private fun applyExpandStatus(
        status: ExpandableLayout.Status,
        layout: ExpandableLayout,
        view: ImageView,
        tagSub: SearchItem.TagSub
    ) {
        when (status) {
            ExpandableLayout.Status.EXPANDED -> {
                layout.expand()
                view.setImageDrawable(
                    VectorDrawableCompat.create(context.resources, R.drawable.ic_keyboard_arrow_up_red_24px, context.theme)
                )
                // Saved on the model so the next bind restores the same state.
                tagSub.expandStatus = ExpandableLayout.Status.EXPANDED
            }
            ExpandableLayout.Status.COLLAPSED -> {
                layout.collapse()
                view.setImageDrawable(
                    VectorDrawableCompat.create(context.resources, R.drawable.ic_keyboard_arrow_down_red_24px, context.theme)
                )
                tagSub.expandStatus = ExpandableLayout.Status.COLLAPSED
            }
            ExpandableLayout.Status.MOVING -> { }
        }
    }

    fun clearAllChecks() {
        getItems().forEach {
            when (it) {
                is SearchItem.TagSub -> it.tagList?.forEach { tag -> tag.isChecked = false }
                is SearchItem.Tag -> it.isChecked = false
            }
        }
        // Resets the models only, then redraws every row from them.
        notifyDataSetChanged()
    }
}
