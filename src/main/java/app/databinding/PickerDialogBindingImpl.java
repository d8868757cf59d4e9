/*
 * Binds fragment_simple_picker_dialog to a SimplePickerDialogData. setData, or setVariable with id
 * 30, stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots
 * and clears the flags under the lock, reads the title and button texts from the data and writes
 * them into three text views. invalidateAll uses bit 0x2, so the copy also runs when no data was
 * ever set, leaving those texts null; the NumberPicker gets no bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.lorbeza.app.R;
import jp.lorbeza.app.view.dialog.SimplePickerDialogData;

public class PickerDialogBindingImpl extends AbstractPickerDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views with ids but no expressions take slots 4 to 6. Slots 1 to 3 hold the expression-bound
   * texts and slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.picker_layout, 4);
    sViewsWithIds.put(R.id.negative_frame, 5);
    sViewsWithIds.put(R.id.button_panel, 6);
  }
  // views
  private final ConstraintLayout mRootLayout;

  public PickerDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots, with indices 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PickerDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.NumberPicker) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared only on the root and on the three views that receive text; the id-only
    // views were found through sViewsWithIds.
    this.mRootLayout.setTag(null);
    this.titleText.setTag(null);
    this.messageText.setTag(null);
    this.hintText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind. It lies within the 0x3 mask, so it triggers the data read even
        // while pickerData is null.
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
      // An id other than 30 returns false. A value for id 30 that is not a SimplePickerDialogData
      // throws ClassCastException.
      if (30 == variableId) {
        setData((jp.lorbeza.app.view.dialog.SimplePickerDialogData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(SimplePickerDialogData data) {
    // Only the reference is kept. Later changes inside the object reach the views only when
    // something marks the binding dirty again.
    this.pickerData = data;
    synchronized(this) {
        // ORed so that a pending 0x2 is not lost.
        mDirtyFlags |= 0x1L;
    }
    // property id of this variable
    notifyPropertyChanged(30);
    // Calls are coalesced: several setData calls before the next frame produce one pass that binds
    // the last stored object.
    super.requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen in one locked step, so a setData arriving during the pass leaves its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataNegativeButtonText = null;
    java.lang.String dataTitle = null;
    jp.lorbeza.app.view.dialog.SimplePickerDialogData data = pickerData;
    java.lang.String dataPositiveButtonText = null;

    // Example: flags of 0x1 after setData, or 0x2 after invalidateAll, both give a nonzero result
    // with mask 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
        // read data.getNegativeButtonText(), data.getTitle(), data.getPositiveButtonText()
        if ((dirtyFlags & 0x3L) != 0) {
            // Null data keeps the three strings null, and the views get null text.
            if (data != null) {
                // read data.getNegativeButtonText()
                dataNegativeButtonText = data.getNegativeButtonText();
                // read data.getTitle()
                dataTitle = data.getTitle();
                // read data.getPositiveButtonText()
                dataPositiveButtonText = data.getPositiveButtonText();
            }
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The adapter skips setText when the view already shows equal text.
        TextViewBindingAdapter.setText(this.titleText, dataTitle);
        TextViewBindingAdapter.setText(this.messageText, dataPositiveButtonText);
        TextViewBindingAdapter.setText(this.hintText, dataNegativeButtonText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/

    /** Inflates {@code fragment_simple_picker_dialog} and binds its views. */
    public static PickerDialogBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching and added by hand, so the binding wraps the
        // layout's own root rather than the parent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_simple_picker_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new PickerDialogBindingImpl(null, view);
    }
}
