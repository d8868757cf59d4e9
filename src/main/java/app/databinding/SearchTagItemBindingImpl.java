/*
 * Shows one SearchItem.Tag in a row. setTag, or setVariable with the tag id, stores the tag and
 * marks it dirty. The next executeBindings reads the tag's name, checked state and item count,
 * formats the count with a string resource and writes the check box and both text views. Dirty bit
 * 1 means the tag changed and bit 2 means a full invalidation, and both lead to the same full
 * write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.lorbeza.app.model.SearchItem;
import jp.lorbeza.app.view.customview.LorbezaCheckBox;

public class SearchTagItemBindingImpl extends SearchTagItemBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        // There is no id map, so mapBindings finds all four views through their binding tags,
        // which the constructor then clears.
        sViewsWithIds = null;
    }

    public SearchTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the check box, slot 3 is stored as tagName and slot 2 as tagCount.
        super(bindingComponent, root, 0,
                (LorbezaCheckBox) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.tagName.setTag(null);
        this.tagCount.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        SearchTagItemBindingImpl.this.setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and still falls inside the 0x3 mask that
            // executeBindings tests.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }


    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public void setTag(@Nullable SearchItem.Tag tag) {
        this.mTag = tag;
        synchronized (this) {
            // The OR keeps any pending invalidation, and observers are notified before the rebind
            // is requested.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setTag that races with this pass sets
            // the bit again and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean isChecked = false;
        String textItemCount = null;
        String text = null;
        // Read once, so the whole pass uses the same tag.
        SearchItem.Tag stag = this.mTag;

        String itemCountFormat = null;
        Object itemCount = null;
        if ((dirtyFlags & 0x3L) != 0L) {
            // With a null tag the name and count stay null and the box ends unchecked, but the
            // format string is still applied.
            if (stag != null) {
                // read tag.tagName
                text = stag.getTagName();
                // read tag.checked
                isChecked = stag.isChecked();
                // read tag.itemCount
                itemCount = stag.getItemCount();
            }
            // read the item count format string
            itemCountFormat = this.tagName.getResources().getString(
                    2131886266);

            // For example, after setTag the flags are 1, and 1 & 0x3 is 1, so both this format and
            // the view writes run.
            textItemCount = String.format(
                    itemCountFormat, itemCount);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
            TextViewBindingAdapter.setText(this.tagName, textItemCount);
            TextViewBindingAdapter.setText(this.tagCount, text);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the tag id is handled; any other id leaves state untouched and returns false.
        if (jp.lorbeza.app.BR.tag == variableId) {
            setTag((SearchItem.Tag) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Inflates {@code search_tag_item} and binds its views. */
    public static SearchTagItemBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.search_tag_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SearchTagItemBindingImpl(null, view);
    }
}
