/*
 * Binds item_ranking_tab_card, which has no variables. The public constructor maps fourteen slots
 * from the inflated tree, with the root at 0 and thirteen id-tagged views at 1 to 13, and the
 * private constructor casts each slot to the type the base class expects. The dirty-flag pass that
 * follows construction only clears the flags, so every view keeps what was inflated until other
 * code changes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class ItemCardBindingImpl extends AbstractItemCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot map read by mapBindings. A view id missing from it is not captured, and each slot
   * must stay below the array size of 14.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.file_frame, 1);
    sViewsWithIds.put(R.id.item_description, 2);
    sViewsWithIds.put(R.id.item_extra, 3);
    sViewsWithIds.put(R.id.item_shipping_layout, 4);
    sViewsWithIds.put(R.id.item_point, 5);
    sViewsWithIds.put(R.id.item_review, 6);
    sViewsWithIds.put(R.id.item_review_count, 7);
    sViewsWithIds.put(R.id.item_price_layout, 8);
    sViewsWithIds.put(R.id.item_discount, 9);
    sViewsWithIds.put(R.id.item_shop, 10);
    sViewsWithIds.put(R.id.item_tags, 11);
    sViewsWithIds.put(R.id.favorite_view, 12);
    sViewsWithIds.put(R.id.ranking_view, 13);
  }
  // views
  private final FrameLayout mRootLayout;

  public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is one more than the largest slot index, 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot numbers follow sViewsWithIds, not the order of the base-class fields. The argument
    // order and the casts must change together when the layout changes.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (jp.lorbeza.app.view.customview.FavoriteAnimationView) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (jp.lorbeza.app.view.customview.ItemTagLabelView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (jp.lorbeza.app.view.customview.RankingLabelView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    // The root FrameLayout sits in slot 0 and has no base-class field, so it is kept here.
    this.mRootLayout = (android.widget.FrameLayout) bindings[0];
    // Removes the binding tag that mapBindings relied on. setRootTag then stores this binding on
    // the root so it can be looked up from the view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag 0x1 marks a full rebind. Assigning it replaces the all-ones value set by
        // the field initializer.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction until the first scheduled executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // No variable is stored, and every id is reported as accepted.
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // There is nothing to evaluate, so clearing the flags is the whole pass, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code item_ranking_tab_card} and binds its views. */
    public static ItemCardBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_ranking_tab_card, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemCardBindingImpl(null, view);
    }
}
