/*
 * Binds view_review_info, a layout without variables. mapBindings fills six slots, with the root
 * ConstraintLayout at 0 and five id-tagged views at 1 to 5, and the private constructor casts them
 * into AbstractRatingItemBinding's fields. The dirty-flag cycle starts in the constructor, and its
 * only effect is that hasPendingBindings returns true until the first pass clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class RatingItemBindingImpl extends AbstractRatingItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids map to slots 1 to 5. Slot 0 belongs to the root, so the array size is 6.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rating_root, 1);
    sViewsWithIds.put(R.id.rating_title, 2);
    sViewsWithIds.put(R.id.score_label, 3);
    sViewsWithIds.put(R.id.rating_count, 4);
    sViewsWithIds.put(R.id.score_view, 5);
  }

  public RatingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 6 is one past the highest slot index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to ratingRoot, so that base field points at the inflated root itself.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (jp.lorbeza.app.view.customview.LorbezaRatingBar) bindings[1]
        );
    // Clears the root's binding tag after mapping; setRootTag then records this binding on the
    // root.
    this.ratingRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag bit. Assigning it replaces the all-ones value set by the field
        // initializer.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    // No variable is stored, and the result is true whatever the id.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the entire pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code view_review_info} and binds its views. */
    public static RatingItemBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_review_info, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new RatingItemBindingImpl(null, view);
    }
}
