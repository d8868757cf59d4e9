/*
 * Binds abstract_dialog2 to a SimpleDialogData. setData, or setVariable with id 30, stores the
 * object, sets dirty bit 0x1 and requests a rebind; executeBindings later copies the title, the
 * description and both button texts into their views. invalidateAll sets bit 0x2, so the same copy
 * also runs without new data. mDirtyFlags is only touched under the instance lock, and
 * executeBindings snapshots and clears it before using the views, so a setData during a pass
 * schedules another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.lorbeza.app.R;
import jp.lorbeza.app.view.dialog.SimpleDialogData;

public class DialogBindingImpl extends AbstractDialogBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only views that have an id but no binding expression are listed here. Slots 1 to 4 hold the
   * expression-bound views and slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_scroll, 5);
    sViewsWithIds.put(R.id.negative_frame, 6);
    sViewsWithIds.put(R.id.button_panel, 7);
  }
  // views
  private final LinearLayout mRootLayout;

  public DialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0, the four bound text views at 1 to 4, and the three id-only views
    // at 5 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.ScrollView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    // The binding tags on the root and on the four bound views are cleared once mapping has used
    // them.
    this.titleText.setTag(null);
    // The root LinearLayout is kept here because the base class has no field for it.
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the rebind-everything bit; because it lies inside the 0x3 mask, executeBindings
        // runs its copy even when no data has been set.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      // Any other id returns false, so the caller learns this binding has no such variable. A
      // value for id 30 that is not a SimpleDialogData throws ClassCastException.
      if (30 == variableId) {
        setData((jp.lorbeza.app.view.dialog.SimpleDialogData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(SimpleDialogData data) {
    // Only the reference is kept. Later changes inside the object reach the views only after
    // something marks the binding dirty again, since onFieldChange never does.
    this.dialogData = data;
    synchronized(this) {
        // ORed so that a pending 0x2 from invalidateAll is kept alongside it.
        mDirtyFlags |= 0x1L;
    }
    // property id of this variable
    notifyPropertyChanged(30);
    // requestRebind schedules executeBindings instead of running it now. Several setData calls
    // before the next frame therefore bind only the last object.
    super.requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered; the local field count is 0.
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step. A flag set after this point stays in
      // mDirtyFlags for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataNegativeButtonText = null;
    jp.lorbeza.app.view.dialog.SimpleDialogData data = dialogData;
    java.lang.String dataTitle = null;
    java.lang.String dataPositiveButtonText = null;
    java.lang.String dataDescription = null;

    // Mask 0x3 covers both bits. After setData the flags are 0x1, after invalidateAll they are
    // 0x2, and either one gives a nonzero result.
    if ((dirtyFlags & 0x3L) != 0) {
        // read data.getNegativeButtonText(), data.getTitle(), data.getPositiveButtonText(), data.getDescription()
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data the four strings stay null, and each view gets null text.
            if (data != null) {
                // read data.getNegativeButtonText()
                dataNegativeButtonText = data.getNegativeButtonText();
                // read data.getTitle()
                dataTitle = data.getTitle();
                // read data.getPositiveButtonText()
                dataPositiveButtonText = data.getPositiveButtonText();
                // read data.getDescription()
                dataDescription = data.getDescription();
            }
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The adapter compares against the current text first and skips the set when it is
        // unchanged.
        TextViewBindingAdapter.setText(this.titleText, dataTitle);
        TextViewBindingAdapter.setText(this.positiveButton, dataPositiveButtonText);
        TextViewBindingAdapter.setText(this.negativeButton, dataNegativeButtonText);
        TextViewBindingAdapter.setText(this.messageText, dataDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code abstract_dialog2} and binds its views. */
    public static DialogBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.abstract_dialog2, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new DialogBindingImpl(null, view);
    }
}
