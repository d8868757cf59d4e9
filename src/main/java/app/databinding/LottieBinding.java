/*
 * Binds item_program_error into LottieBinding. The root FrameLayout is kept privately, and the
 * title, description, content layout and Lottie view are exposed through AbstractLottieBinding.
 * The binding has no variables and observes nothing, so executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LottieBinding extends AbstractLottieBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Each put gives the view with that id a slot in the five-entry bindings array. Slots 1 to
        // 4 are all filled this way, which leaves slot 0 for the root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131362296, 1);
        VIEWS_WITH_IDS.put(2131362299, 2);
        VIEWS_WITH_IDS.put(2131362294, 3);
        VIEWS_WITH_IDS.put(2131362824, 4);
    }
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public LottieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private LottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow AbstractLottieBinding's parameter order, not slot order: the title
        // comes from slot 3, the content layout from 1, the description from 2 and the Lottie view
        // from 4.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (LottieAnimationView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root is found through a binding tag, so it is the only tag cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value, as there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /** Inflates {@code item_program_error} and binds its views. */
    public static LottieBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_program_error, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new LottieBinding(null, view);
    }
}
