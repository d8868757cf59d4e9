/*
 * Binds abstract_spaced_text, which has no variables, so the class only supplies typed view
 * references. The public constructor maps seven slots (the root at 0, six id-tagged views at 1 to
 * 6) and the private one casts them into AbstractSpacedTextBinding's fields. The dirty-flag cycle
 * started by invalidateAll ends in an executeBindings that only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class SpacedTextBindingImpl extends AbstractSpacedTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The slot numbers decide where mapBindings stores each view. The private constructor reads the
   * same numbers, so both must change together.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label_one, 1);
    sViewsWithIds.put(R.id.label_four, 2);
    sViewsWithIds.put(R.id.label_two, 3);
    sViewsWithIds.put(R.id.label_five, 4);
    sViewsWithIds.put(R.id.label_three, 5);
    sViewsWithIds.put(R.id.spacer, 6);
  }
  // views
  private final ConstraintLayout mRootLayout;

  public SpacedTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven is one more than the highest slot, 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SpacedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices follow the slots, not the field order, and each cast must match the runtime
    // class of the view in its slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.Space) bindings[5]
        );
    // The root ConstraintLayout has no base-class field, so it is kept here.
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and setting it marks everything for rebinding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the all-ones initial one, means a pass is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Accepts every id without storing anything.
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // Nothing is evaluated; the flags are just reset.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code abstract_spaced_text} and binds its views. */
    public static SpacedTextBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.abstract_spaced_text, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SpacedTextBindingImpl(null, view);
    }
}
