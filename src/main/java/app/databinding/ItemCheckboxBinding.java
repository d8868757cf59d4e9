/*
 * Binds a checkbox row to a ToggleViewModel. A click on container calls toggle(), a click on
 * priceText2 calls publish(), and a user change to the checkbox is written back through
 * setChecked. When the observed view model reports a change, a bit is set in dirtyFlags and
 * requestRebind schedules executeBindings. executeBindings copies and clears the flags under the
 * lock, then pushes isChecked() into the checkbox. Only on a full invalidation (bit 0x4) does it
 * also attach the listeners. The constructor must assign every view and listener before calling
 * invalidateAll, because the first pass reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ViewClickListener;
import jp.lorbeza.app.view.customview.LorbezaCheckBox;
import jp.lorbeza.app.viewmodel.ToggleViewModel;

public class ItemCheckboxBinding extends CheckableItemBindingBase implements ViewClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that have no binding expressions: two views, keyed by resource id, fill
     * slots 4 and 5 of the six-entry array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener checkboxClickListener;
    private final View.OnClickListener priceClickListener;
    private final ConstraintLayout rootLayout;
    private final TextView priceText2;
    /**
     * Runs when the checkbox reports a user change and copies isChecked() into the view model,
     * which closes the two-way binding. With no view model the change is dropped and the view
     * keeps its own state.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checked
            boolean changed = checkBox.isChecked();
            // Set it back in the data object
            ToggleViewModel input = viewModel;

            if (input != null) {
                input.setChecked(changed);
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x4. Bit 0x1 marks fieldId 0, bit 0x2 marks fieldId 25, and bit
     * 0x4 marks a full invalidation.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363186, 4);
        sViewsWithIds.put(2131362203, 5);
    }

    public ItemCheckboxBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots from root. Slots 0 to 3 hold the bound views cast below, and
        // slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCheckboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the only one onFieldChange
        // handles.
        super(bindingComponent, root, 1
                , (LorbezaCheckBox)bindings[2]
                , (ConstraintLayout)bindings[1]
                , (TextView)bindings[5]
                , (TextView)bindings[4]
        );
        this.checkBox.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.priceText2 = (TextView)bindings[3];
        this.priceText2.setTag(null);
        setRootTag(root);
        // listeners
        this.checkboxClickListener = new ViewClickListener(this, 2);
        this.priceClickListener = new ViewClickListener(this, 1);
        // invalidate target will rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them, leaving only 0x4. executeBindings
            // treats that bit as both a value refresh and the signal to attach listeners.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCheckboxChange((ToggleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCheckboxChange(ToggleViewModel ViewModel, int fieldId) {
        // Both ids mean the checked value may have changed. Returning true asks for a rebind; any
        // other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Id 1 comes from the listener on container and id 2 from the one on priceText2. A null
        // view model makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ToggleViewModel ViewModel = viewModel;
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.toggle();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // viewModel
                ToggleViewModel ViewModel = viewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.publish();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives while the
        // views are being written sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        ToggleViewModel viewModel = this.viewModel;
        // Any of the three bits refreshes the checkbox; with no view model it is set unchecked.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.checked
                viewModelChecked = viewModel.isChecked();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
        }
        // Attached only on a full invalidation. The null change listener plus checkedListener
        // route user toggles back through the inverse binding.
        if ((dirtyFlags & 0x4L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
            this.container.setOnClickListener(this.priceClickListener);
            this.priceText2.setOnClickListener(this.checkboxClickListener);
        }
    }

    /** Inflates {@code fragment_timeline_favorite_dialog} and binds its views. */
    public static ItemCheckboxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated detached and added by hand only when asked, so root may be null
        // only when attachToRoot is false.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_timeline_favorite_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemCheckboxBinding(null, view);
    }
}
