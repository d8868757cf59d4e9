/*
 * Drawer screen binding that wires the close and logout buttons to a PageLoadView handler and
 * shows a title taken from a ChildDrawerViewModel. The handler and view model setters record dirty
 * bits and schedule a rebind. The view model is also registered as observable local field 0, so
 * its change notices come back in through onFieldChange and onChangeViewModel. executeBindings
 * attaches the two click listeners only on a full invalidate, and refreshes the title whenever the
 * view model bit or the full-invalidate bit is set. Clicks read activityHandler when they happen,
 * so a handler set after binding still receives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import callback.ViewClickListener;
import jp.lorbeza.app.view.activity.PageLoadView;
import jp.lorbeza.app.viewmodel.ChildDrawerViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements ClickHandler so both buttons share one dispatcher. Each listener carries a source id
 * that onClick switches on.
 */
public class ChildDrawerBinding extends DrawerBinding implements ViewClickListener.ClickHandler {

    /**
     * No included layouts, so this stays null. The id table below covers the views that have ids
     * but no binding expression.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private final View.OnClickListener backClickListener;
    /**
     * Both listeners are created once in the constructor and reused on every full rebind, so
     * reattaching them allocates nothing.
     */
    private final View.OnClickListener logoutClickListener;

    /**
     * Bit 0 (0x1) is the view model, bit 1 (0x2) the activity handler and bit 2 (0x4) a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Two views are found by resource id rather than by tag. mapBindings places them in slots
        // 4 and 5, the second number of each entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362913, 4);
        sViewsWithIds.put(2131362862, 5);
    }

    public ChildDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots. Slot 0 is the root DrawerLayout, slots 1 to 3 are tagged bound views and
        // slots 4 and 5 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChildDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observable slot that setViewModel registers the
        // view model in.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (DrawerLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[4]
            , (AppCompatButton) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the tags mapBindings used to find the four tagged views.
        this.closeButton.setTag(null);
        this.drawerView.setTag(null);
        this.logoutButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new ViewClickListener(this, 1);
        // Source ids 1 and 2 are the cases onClick switches on. Changing an id here needs the
        // matching case changed too.
        this.logoutClickListener = new ViewClickListener(this, 2);
        invalidateAll(); // bind all
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets only bit 2. executeBindings tests 0x5 for the title and
                // 0x4 for the listeners, so this one bit covers both.
                mDirtyFlags = 0x4L;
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
        // Accepts the activityHandler and viewModel variable ids. Any other id returns false.
        if (jp.lorbeza.app.BR.activityHandler == variableId) {
            setActivityHandler((PageLoadView) variable);
        }
        else if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ChildDrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel. Notices for any other slot
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((ChildDrawerViewModel) object), fieldId);
        }
        return false;
    }

    @Override
    public void setActivityHandler(PageLoadView activityHandler) {
        // Sets bit 1, but no mask tested in executeBindings includes 0x2, so the rebind this
        // schedules updates no view. Clicks pick up the new handler by reading this field
        // directly.
        this.activityHandler = activityHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChildDrawerViewModel viewModel) {
        // Moves observable slot 0 from the previous view model to this one, so only the current
        // model's changes reach onFieldChange. Passing null just drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case checks for a null handler first, so clicks before setActivityHandler do
        // nothing.
        switch(sourceId) {
                case 1: {
                    PageLoadView activityHandler = this.activityHandler;
                    // activityHandler != null
                    boolean activityHandlerJavaLangObjectNull = false;
                    activityHandlerJavaLangObjectNull = (activityHandler) != (null);
                    if (activityHandlerJavaLangObjectNull) {
                        // Source 1 is the close button's listener, which calls onComplete.
                        activityHandler.onComplete();
                    }
                    break;
                }
                case 2: {
                    PageLoadView activityHandler = this.activityHandler;
                    // activityHandler != null
                    boolean activityHandlerJavaLangObjectNull = false;
                    activityHandlerJavaLangObjectNull = (activityHandler) != (null);
                    if (activityHandlerJavaLangObjectNull) {
                        // Source 2 is the logout button's listener, which calls onRetry.
                        activityHandler.onRetry();
                    }
                    break;
                }
        }
    }

    private boolean onChangeViewModel(ChildDrawerViewModel ViewModel, int fieldId) {
        // Only field id 0, the data binding id for a whole-object change, is handled; it marks bit
        // 0 and returns true. A notice for a specific property id returns false and schedules no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, so a setter called during this pass sets a
            // bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String viewModelTagGroupName2 = null;
        ChildDrawerViewModel viewModel = this.viewModel;

        // Example: a view model change leaves flags 0x1. 0x1 & 0x5 is nonzero, so the title is
        // read, but 0x1 & 0x4 is zero, so the listeners are not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // read viewModel.tagGroupName2
                viewModelTagGroupName2 = viewModel.getTagGroupName2();
            }
        }
        // The listeners are set only on a full invalidate, which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(backClickListener);
            this.logoutButton.setOnClickListener(logoutClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null view model the local stays null, and the title text is set to null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTagGroupName2);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): activityHandler
        flag 2 (0x4L): null
    flag mapping end*/

    /** Inflates {@code activity_child_drawer} and binds its views. */
    public static ChildDrawerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached so root can still supply layout params, then adds the view only when
        // asked. root must be non-null when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_child_drawer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ChildDrawerBinding(null, view);
    }
}
