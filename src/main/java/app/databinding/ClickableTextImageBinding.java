/*
 * Binds a layout whose LinearLayout root sends clicks to an ItemDetailView event handler, on top
 * of the TextView and ImageView references held by ActivityIconBinding. The constructor maps the
 * inflated views and creates one click listener that calls back into onClick. It then invalidates
 * everything, so the first executeBindings attaches that listener to the root. setEventHandler
 * only stores the handler and flags a rebind, while onClick reads the handler at click time and
 * calls showProgress when one is set.
 */
package app.databinding;

import android.view.View;

import jp.lorbeza.app.R;

public class ClickableTextImageBinding extends ActivityIconBinding  implements callback.ViewClickListener.ClickHandler {

    /**
     * There are no included layouts, so mapBindings finds child views only through the id table
     * below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slot 0 is the root, which is found without
        // an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362996, 1);
        sViewsWithIds.put(R.id.activity_count_layout, 2);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ClickableTextImageBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots hold the root and the two id-mapped views, and the filled array goes to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableTextImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the root's binding marker once mapping is done, and setRootTag
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ViewClickListener(this, 1);
        // This must run after mCallback1 exists, because the rebind it requests attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 and drops any pending flag 0, because executeBindings reacts to
                // 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the eventHandler id is accepted. A value of another type makes the cast throw
        // ClassCastException, and any other id returns false without changing anything.
        if (jp.lorbeza.app.BR.eventHandler == variableId) {
            setEventHandler((jp.lorbeza.app.view.activity.ItemDetailView) variable);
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
    public void setEventHandler(@androidx.annotation.Nullable jp.lorbeza.app.view.activity.ItemDetailView EventHandler) {
        // The field is written before the flag is raised, so the rebind it triggers sees the new
        // handler.
        this.eventHandler = EventHandler;
        synchronized(this) {
            // Flag 0 is set, but executeBindings only acts on flag 1, so a new handler changes no
            // view; onClick picks it up on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the pass raises
            // a fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so the listener is attached; after
        // only setEventHandler they are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }


    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once into a local, so the null check and the call use the same
        // handler. sourceId and the clicked view are ignored because mCallback1 is the only
        // listener created here.
        jp.lorbeza.app.view.activity.ItemDetailView eventHandler = this.eventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.showProgress();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code view_share_item} and binds its views. */
    public static ClickableTextImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, then adds the view itself when attachToRoot is true; root
        // must be non-null in that case.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_share_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ClickableTextImageBinding(null, view);
    }
}
