/*
 * Binds activity_sub_category, a layout without variables, so the binding only provides typed view
 * references. The public constructor maps twelve slots (the root at 0, eleven id-tagged views at 1
 * to 11) and the private one casts them into AbstractMainBinding's fields. invalidateAll then
 * starts a binding pass whose executeBindings just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.R;

public class MainBindingImpl extends AbstractMainBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Each entry gives a view id its slot, and every slot must stay below the count of 12 passed to
   * mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_toolbar, 1);
    sViewsWithIds.put(R.id.main_divider, 2);
    sViewsWithIds.put(R.id.main_layout, 3);
    sViewsWithIds.put(R.id.main_view, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.dialog_categories_panel, 6);
    sViewsWithIds.put(R.id.categories_title, 7);
    sViewsWithIds.put(R.id.info_layout, 8);
    sViewsWithIds.put(R.id.main_content, 9);
    sViewsWithIds.put(R.id.title_text, 10);
    sViewsWithIds.put(R.id.title_subtitle, 11);
  }
  // views
  private final RelativeLayout mRootLayout;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base-class parameter order, while the indices follow sViewsWithIds.
    // A view whose runtime class differs from its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (jp.lorbeza.app.view.customview.LorbezaProgress) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.view.View) bindings[1]
        );
    // Slot 0 is the inflated root, held here because the base class has no field for it.
    this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // Stores this binding as a tag on the root so it can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this class defines, and setting it (rather than ORing) is enough to
        // mark a full rebind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first binding pass, since nothing else ever sets a
        // flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Every id is accepted and ignored, because no variable is kept.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    // The pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    /** Inflates {@code activity_sub_category} and binds its views. */
    public static MainBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_sub_category, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new MainBindingImpl(null, view);
    }
}
