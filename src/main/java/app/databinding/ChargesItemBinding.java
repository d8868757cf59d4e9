/*
 * Concrete charges row binding. The constructor maps the layout's four tagged views into slots and
 * schedules a first bind. setCharges, or setVariable with the charges id, stores a Charges value
 * and marks it dirty. A single long of bits, read and written inside synchronized blocks, records
 * what changed. executeBindings later reads the name, annotation and choices from the stored value
 * and pushes them into the two text views and the choices view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import jp.lorbeza.app.model.ItemOption;
import jp.lorbeza.app.view.customview.option.ChargesChoicesView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChargesItemBinding extends ChargesBinding  {

    /**
     * No included layouts and no id-only views: every view this binding needs is located by its
     * layout tag, so both tables stay null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 (0x1) means the charges value changed and bit 1 (0x2) means everything must be
     * rebound. The initial -1 is overwritten by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChargesItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array of 4 slots. Slot 0 is the root
        // LinearLayout and slots 1 to 3 hold the other tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChargesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ChargesChoicesView) bindings[2]
            );
        // Clears the binding tags mapBindings used to locate each view; from here on the views are
        // reached through the fields.
        this.nameView.setTag(null);
        this.annotationView.setTag(null);
        this.choicesContainer.setTag(null);
        this.choicesView.setTag(null);
        setRootTag(root);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough because executeBindings tests the
                // mask 0x3, so a full invalidate also covers the charges bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the charges variable id is accepted. Any other id returns false, so the caller can
        // tell the variable was not applied.
        if (jp.lorbeza.app.BR.charges == variableId) {
            setCharges((ItemOption.Charges) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void setCharges(ItemOption.Charges charges) {
        // The field is written before the dirty bit is set, so the binding pass that the bit
        // triggers reads the new value.
        this.charges = charges;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setCharges arriving during this pass
            // then sets a fresh bit for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String chargesAnnotation = null;
        ItemOption.Charges charges = this.charges;
        String chargesName = null;
        List chargesChoices = null;

        // Example: after the constructor the flags are 0x2, and after setCharges they are 0x3.
        // Both 0x2 & 0x3 and 0x3 & 0x3 are nonzero, so either a full invalidate or a new value
        // makes the model be read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null Charges the three locals stay null, and null is passed on to both
                // text setters and to bindChoices.
                if (charges != null) {
                    // read charges.annotation
                    chargesAnnotation = charges.getAnnotation();
                    // read charges.name
                    chargesName = charges.getName();
                    // read charges.choices
                    chargesChoices = charges.getChoices();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.annotationView, chargesName);
            TextViewBindingAdapter.setText(this.nameView, chargesAnnotation);
            this.choicesView.bindChoices(chargesChoices);
        }
    }
    /* flag mapping
        flag 0 (0x1L): charges
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code charges} and binds its views. */
    public static ChargesItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false and adds the view by hand, so root can still supply
        // layout params. root must be non-null when attachToRoot is true, or addView throws a
        // NullPointerException.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.charges, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // A null DataBindingComponent is passed, so no custom binding component takes part.
        return new ChargesItemBinding(null, view);
    }
}
