/*
 * Builds the binding for layout_row_constraint. inflate creates the view tree, the public
 * constructor maps the tagged views into a four-slot array, and the private constructor hands the
 * typed slots to AbstractConstraintBinding. No variables exist, so the dirty-flag cycle still runs
 * but writes nothing to the views: invalidateAll sets a bit, requestRebind schedules
 * executeBindings, and executeBindings clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ConstraintBindingImpl extends AbstractConstraintBinding {

  /**
   * Null, so mapBindings expands no included layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the ids
   * use slots 1 to 3 and the array size is 4.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.category_zone, 1);
    sViewsWithIds.put(R.id.category_header, 2);
    sViewsWithIds.put(R.id.category_frame, 3);
  }

  public ConstraintBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 4 must exceed the largest slot index in sViewsWithIds, which is 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ConstraintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    // Clears the binding tag that marked the root for mapBindings; setRootTag then attaches this
    // binding to the root view.
    this.topLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, because 0x1 is the only flag and means rebind everything.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the all-ones value set by the field
        // initializer.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so the pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code layout_row_constraint} and binds its views. */
    public static ConstraintBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated with attachToRoot false and added by hand, so view is the layout's
        // own root and not the parent, and that root is what the binding wraps.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.layout_row_constraint, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ConstraintBindingImpl(null, view);
    }
}
