/*
 * Binds abstract_dialog to a SimpleDialogData. setDialogData stores the data and requests a
 * rebind; executeBindings, running later, copies its title, description and two button texts into
 * the TextViews. The two button FrameLayouts are located by view id and get no data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.lorbeza.app.view.dialog.SimpleDialogData;

public class DialogBinding extends AbstractDialogBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        // Slots 5 and 6 of the seven-entry bindings array come from these ids and become the
        // positive and negative button containers. Slots 0 to 4 are found by tag.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131362775, 5);
        VIEWS_WITH_IDS.put(2131362639, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    // bit 0: dialog data, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    public DialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: the dialog data is stored but not observed, so changes inside a
        // SimpleDialogData are not picked up until setDialogData or invalidateAll is called again.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (FrameLayout) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (FrameLayout) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.negativeButtonText.setTag(null);
        this.positiveButtonText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 2, so the first executeBindings writes the texts even if
        // setDialogData is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.dialogData is recognised; any other id returns false and leaves the binding
        // untouched. A value that is not a SimpleDialogData throws ClassCastException at the cast.
        if (jp.lorbeza.app.BR.dialogData == variableId) {
            setDialogData((SimpleDialogData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setDialogData(@Nullable SimpleDialogData DialogData) {
        this.dialogData = DialogData;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that dialogData changed, before the
        // rebind is requested.
        notifyPropertyChanged(30);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls before the next frame lead to one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String dialogDataDescription = null;
        String dialogDataNegativeButtonText = null;
        String dialogDataTitle = null;
        String dialogDataPositiveButtonText = null;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setter that runs during this pass
            // sets new bits, which start another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SimpleDialogData dialogData = this.dialogData;
        // Both dirty bits share one mask, so any change rewrites all four texts. With null data
        // each text is set to null through TextViewBindingAdapter.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dialogData != null) {
                dialogDataNegativeButtonText = dialogData.getNegativeButtonText();
                dialogDataTitle = dialogData.getTitle();
                dialogDataPositiveButtonText = dialogData.getPositiveButtonText();
                dialogDataDescription = dialogData.getDescription();
            };
        };
        if ((dirtyFlags & 0x3L) != 0) {
            {
                // TextViewBindingAdapter.setText leaves a TextView alone when its current text
                // already has the same contents.
                TextViewBindingAdapter.setText(this.descriptionText, dialogDataDescription);
                TextViewBindingAdapter.setText(this.negativeButtonText, dialogDataNegativeButtonText);
                TextViewBindingAdapter.setText(this.positiveButtonText, dialogDataPositiveButtonText);
                TextViewBindingAdapter.setText(this.titleText, dialogDataTitle);
            };
        };
    }

    /** Inflates {@code abstract_dialog} and binds its views. */
    public static DialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching, so root only supplies layout params. A true attachToRoot
        // adds the view afterwards and needs a non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.abstract_dialog, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new DialogBinding(null, view);
    }
}
