/*
 * Binds activity_start, whose root FrameLayout includes view_splash as a nested binding.
 * mapBindings creates that nested ImageBaseBinding in slot 1, and the constructor registers it
 * with setContainedBinding. invalidateAll, hasPendingBindings and executeBindings all forward to
 * it, so the two rebind together. A change reported for the included binding sets dirty bit 0x1,
 * and invalidateAll sets 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class SplashBindingImpl extends AbstractIncludeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Two slots. setIncludes says the view in slot 0 includes one layout, view_splash, whose
    // binding goes to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
      new String[] {"view_splash"},
      new int[] {1},
      new int[] {R.layout.view_splash});
    // Null, because there are no plain id-tagged views to map.
    sViewsWithIds = null;
  }
  // views
  private final FrameLayout mRootLayout;

  public SplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private SplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches the single case that onFieldChange handles, localFieldId 0,
    // where the object is treated as the included binding.
    super(bindingComponent, root, 1
        , (ImageBaseBinding) bindings[1]
        );
    this.mRootLayout = (android.widget.FrameLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Makes this binding the container of the included one, so the included binding's rebind
    // requests go through this binding's pass.
    setContainedBinding(this.includeBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes the next pass refresh both layouts, not just this one.
    includeBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work even when only the included binding has some.
    if (includeBinding.hasPendingBindings()) {
        return true;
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
        switch (localFieldId) {
            case 0 :
                // The cast relies on local field 0 being the included binding.
                return onViewSplashChanged((ImageBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onViewSplashChanged(ImageBaseBinding ViewSplash, int fieldId) {
        // fieldId 0 means the whole included binding changed. Any other field id is ignored and
        // returns false.
        switch (fieldId) {
            // change of the whole included binding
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included binding's pending work after clearing this binding's flags, so both finish
    // in the same pass.
    executeBindingsOn(includeBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewSplash
      flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code activity_start} and binds its views. */
    public static SplashBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_start, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SplashBindingImpl(null, view);
    }
}
