/*
 * Binds a layout that has no variables: the root ConstraintLayout and five views found by id are
 * mapped into a six-slot array, and the five are passed to the superclass. Only a pending flag is
 * kept: invalidateAll sets it, executeBindings clears it, and no view is ever updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ThumbnailBinding extends AbstractFooterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    // Slots 1 to 5 follow these ids; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.siBannerText, 1);
    sViewsWithIds.put(R.id.siRedeemText, 2);
    sViewsWithIds.put(R.id.siRedeemImage, 3);
    sViewsWithIds.put(R.id.siThumbnailImage, 4);
    sViewsWithIds.put(R.id.siThumbnailVideoDurationLayout, 5);
  }

  /**
   * Nonzero means a pass is pending; the constructor's invalidateAll replaces the initial all-ones
   * value with 1.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field count 0, so no observable slot exists; views are passed by position in the order the
    // superclass constructor expects.
    super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (FrameLayout) bindings[5],
            (TextView) bindings[2],
            (FrameLayout) bindings[4]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidate target instances
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

    /**
     * The layout has no variables, so the value is dropped for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

  @Override
  protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
      return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    /** Inflates {@code fragment_store_review_dialog} and binds its views. */
    public static ThumbnailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates against root without attaching, so root supplies layout parameters, and adds
        // the view only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_store_review_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ThumbnailBinding(null, view);
    }
}
