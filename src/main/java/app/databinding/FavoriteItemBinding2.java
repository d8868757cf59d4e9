/*
 * Binds an item row layout that has no variables: the root and ten views found by id are mapped
 * into an array, and the ten are handed to FavoriteItemLayoutBinding. Only whether a pass is
 * pending is tracked. invalidateAll sets the single dirty bit, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;
import jp.lorbeza.app.view.customview.FavoriteAnimationView;
import jp.lorbeza.app.view.customview.ItemTagLabelView;

public class FavoriteItemBinding2 extends FavoriteItemLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root
    // FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.favoriteMultiTextLayout, 1);
    sViewsWithIds.put(R.id.favoriteNameText, 2);
    sViewsWithIds.put(R.id.favoritePriceLayout, 3);
    sViewsWithIds.put(R.id.favoriteStockText, 4);
    sViewsWithIds.put(R.id.favoriteStockDetailImage, 5);
    sViewsWithIds.put(R.id.favoriteStatusText, 6);
    sViewsWithIds.put(R.id.favoriteBrandText, 7);
    sViewsWithIds.put(R.id.tagView, 8);
    sViewsWithIds.put(R.id.favoriteSpaceText, 9);
    sViewsWithIds.put(R.id.favoriteAnimation, 10);
  }

  /**
   * Starts as all ones and is reset to 1 by the constructor's invalidateAll; any nonzero value
   * keeps hasPendingBindings true until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout mboundView0;

  public FavoriteItemBinding2(DataBindingComponent bindingComponent, View root) {
    // 11 gives slots 0 to 10: the root plus the ten ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FavoriteItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field count 0 means no observable slots exist; the views reach the superclass by position,
    // so their order must match its parameter list.
    super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[2],
        (FavoriteAnimationView) bindings[10],
        (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[9],
        (ItemTagLabelView) bindings[8], (TextView) bindings[5],
        (TextView) bindings[6], (TextView)
            bindings[4]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's marker tag that mapBindings matched on.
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

    /** Inflates {@code view_item_history} and binds its views. */
    public static FavoriteItemBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating against root without attaching lets root supply layout parameters; the view is
        // added only when attachToRoot is true, and no binding component is passed.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_item_history, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FavoriteItemBinding2(null, view);
    }
}
