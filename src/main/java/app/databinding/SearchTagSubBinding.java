/*
 * Binds the tag_sub layout so its title TextView shows the group name of a SearchItem.TagSub,
 * while the icon, tag group and toggle views pass through to TagSubBinding. setTagSub stores the
 * model and marks flag 0 dirty, and invalidateAll marks flag 1. executeBindings takes a snapshot
 * of both flags and rewrites the title when either is set. The title has no entry in the id table
 * and is placed in slot 1 by its binding tag.
 */
package app.databinding;

import android.view.View;

import jp.lorbeza.app.R;

public class SearchTagSubBinding extends TagSubBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is left out because the title is located by its binding tag, and slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.tag_group, 3);
        sViewsWithIds.put(R.id.toggle, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchTagSubBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchTagSubBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (jp.lorbeza.app.view.customview.ExpandableLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title's binding tag is cleared too, since it was only needed to place the view in
        // slot 1.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets only flag 1, which executeBindings treats the same as a
                // tagSub change.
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
    public void setTagSub(@androidx.annotation.Nullable jp.lorbeza.app.model.SearchItem.TagSub TagSub) {
        // The model is stored before the flag is raised, so the scheduled pass reads the new
        // value.
        this.tagSub = TagSub;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (jp.lorbeza.app.BR.tagSub == variableId) {
            setTagSub((jp.lorbeza.app.model.SearchItem.TagSub) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setTagSub during the pass raises a new
            // flag and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagSubTagSubGroupName = null;
        jp.lorbeza.app.model.SearchItem.TagSub tagSub = this.tagSub;

        // Example: construction leaves 0x2 and setTagSub adds 0x1, giving 0x3, and 0x3 & 0x3 is
        // non-zero so the name is read. Either flag alone also passes this mask.
        if ((dirtyFlags & 0x3L) != 0) {
                // read tagSub != null
                boolean tagSubJavaLangObjectNull = false;


                tagSubJavaLangObjectNull = (tagSub) != (null);
            // With a null tagSub the name stays null, and null is what gets passed to the title.
            if (tagSubJavaLangObjectNull) {


                tagSubTagSubGroupName = tagSub.getTagSubGroupName();
            }
        }
        // This is the same mask as above, so the title is written on every pass that read the
        // name.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, tagSubTagSubGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagSub
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code tag_sub} and binds its views. */
    public static SearchTagSubBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached, then adds the view to root when asked; root must be non-null if
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.tag_sub, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SearchTagSubBinding(null, view);
    }
}
