/*
 * Concrete gift binding. setGift, or setVariable with the gift id, stores an ItemOption.Gift and
 * sets a dirty bit under a lock. executeBindings later reads the gift's wrappings list and hands
 * it to the wrapping view. The constructor maps two tagged views and schedules the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import jp.lorbeza.app.model.ItemOption;
import jp.lorbeza.app.view.customview.option.WrappingView;

public class GiftItemBinding extends GiftBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 (0x1) is the gift and bit 1 (0x2) a full rebind. invalidateAll in the constructor
     * replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GiftItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, both located by layout tag since both tables are null: slot 0 is the root
        // container and slot 1 the wrapping view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WrappingView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings used, now that the views are held in fields.
        this.wrappingView.setTag(null);
        this.wrappingContainer.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own suffices, because executeBindings tests the mask 0x3.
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
        // Only the gift variable id is applied. Other ids return false.
        if (jp.lorbeza.app.BR.gift == variableId) {
            setGift((ItemOption.Gift) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields (local field count 0), so field changes never rebind.
        return false;
    }

    @Override
    public void setGift(ItemOption.Gift gift) {
        // The field is written before the bit is set, so the pass the bit triggers sees the new
        // gift.
        this.gift = gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setGift during this pass is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemOption.Gift gift = this.gift;
        List giftWrappings = null;

        // Example: the flags are 0x2 after construction and 0x3 after setGift. Both masked with
        // 0x3 are nonzero, so either case reads the gift.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null gift the list stays null, and null is passed to bindWrappings.
                if (gift != null) {
                    // read gift.wrappings
                    giftWrappings = gift.getWrappings();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.wrappingView.bindWrappings(giftWrappings);
        }
    }
    /* flag mapping
        flag 0 (0x1L): gift
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code gift} and binds its views. */
    public static GiftItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached and then attaches only if asked. root must be non-null when
        // attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.gift, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new GiftItemBinding(null, view);
    }
}
