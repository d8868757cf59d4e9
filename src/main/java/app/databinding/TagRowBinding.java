/*
 * Search tag row binding. setTagInfo, or setVariable with the tagInfo id, stores the value and
 * sets bit 0 under a lock, and the constructor's invalidateAll sets bit 1. executeBindings
 * snapshots and clears these bits, then reads the group name when either bit is set. Two views are
 * located by tag and three by resource id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import jp.lorbeza.app.model.SearchItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Writes the tag group name of a TagInfo into titleView2. The other views are only exposed.
 */
public class TagRowBinding extends TagInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three views are found by id and go into slots 2, 3 and 4.
        sViewsWithIds.put(2131363056, 2);
        sViewsWithIds.put(2131363112, 3);
        sViewsWithIds.put(2131362975, 4);
    }

    public TagRowBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root LinearLayout and slot 1 a tagged text view. Both are
        // found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TagRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes frameContainer, 0 linearContainer, 2 spacer, 3 titleView2 and 1
        // subtitleView.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (Space) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Only the two tag-located views need their tags cleared.
        this.linearContainer.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the tagInfo id is applied. Any other id returns false.
        if (jp.lorbeza.app.BR.tagInfo == variableId) {
            setTagInfo((SearchItem.TagInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes inside a TagInfo do not trigger a rebind; a new value
        // has to be set again.
        return false;
    }

    @Override
    public void setTagInfo(SearchItem.TagInfo tagInfo) {
        // The field is written before the dirty bit is set, so the pass the bit triggers sees the
        // new value.
        this.tagInfo = tagInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setTagInfo during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String tagInfoTagGroupName = null;
        SearchItem.TagInfo tagInfo = this.tagInfo;

        // Example: the flags are 0x2 after construction and 0x3 after setTagInfo. Each masked with
        // 0x3 is nonzero, so the name is read in both cases.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null TagInfo the name stays null, and titleView2 receives null text.
                if (tagInfo != null) {
                    // read tagInfo.tagGroupName
                    tagInfoTagGroupName = tagInfo.getTagGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView2, tagInfoTagGroupName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): tagInfo
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code item_search_tag} and binds its views. */
    public static TagRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds the view to root only when asked, which then requires a
        // non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_search_tag, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TagRowBinding(null, view);
    }
}
