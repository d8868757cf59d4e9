/*
 * Binds the spinner_form layout to a PaidOptionViewModel in both directions. executeBindings
 * copies the three presenter names into the three inputs, noshiIndex into the spinner selection
 * and noshiSelected into whether the inputs are enabled. Edits flow back through onTextChanged to
 * the matching presenter-name callback, and through selectionListener to setNoshiIndex. Each
 * observed property has its own bit in mDirtyFlags, so one property's change refreshes only the
 * views that depend on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickListenerImpl;
import jp.lorbeza.app.R;
import jp.lorbeza.app.viewmodel.PaidOptionViewModel;

public class SpinnerFormBindingImpl extends SpinnerFormBinding implements ClickListenerImpl.TextChangeListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 5–11 are found by view id; slots 0–4 (formContainer as root, spinner and the three
        // inputs) carry binding tags, which the constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleThree, 5);
        viewsWithIds.put(R.id.formDivider, 6);
        viewsWithIds.put(R.id.rightFrame, 7);
        viewsWithIds.put(R.id.leftFrame, 8);
        viewsWithIds.put(R.id.constraintContainer, 9);
        viewsWithIds.put(R.id.titleOne, 10);
        viewsWithIds.put(R.id.titleTwo, 11);
    }

    /**
     * Bit 1 means the view model was replaced or all properties changed; bits 2, 4, 8, 16 and 32
     * stand for properties 84, 93, 79, 91 and 92; bit 64 is a full refresh. It starts all set
     * until the constructor's invalidateAll leaves only 64.
     */
    private long mDirtyFlags = -1L;
    /**
     * Inverse binding for the spinner: when the selection changes, the new position is written to
     * the view model; with no view model the change goes nowhere.
     */
    private InverseBindingListener selectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int position = spinner.getSelectedItemPosition();
            PaidOptionViewModel viewModel = SpinnerFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.setNoshiIndex(position);
            }
        }
    };
    /**
     * Created in the constructor with ids 1, 2 and 3, the values onTextChanged switches on to pick
     * the presenter name to update.
     */
    private final TextViewBindingAdapter.OnTextChanged mainInputListener;
    private final TextViewBindingAdapter.OnTextChanged secondInputListener;
    private final TextViewBindingAdapter.OnTextChanged thirdInputListener;

    public SpinnerFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }

    private SpinnerFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        // Passes formContainer from slot 0, the layout root, and the view with the formDivider id
        // as divider.
        super(bindingComponent, view, 1, (AppCompatTextView) objects[10], (AppCompatTextView) objects[11], (AppCompatEditText) objects[2], (LinearLayout) objects[0], (View) objects[6], (Spinner) objects[1], (FrameLayout) objects[8], (FrameLayout) objects[7], (AppCompatTextView) objects[5], (ConstraintLayout) objects[9], (AppCompatEditText) objects[3], (AppCompatEditText) objects[4]);
        inputMain.setTag(null);
        formContainer.setTag(null);
        spinner.setTag(null);
        inputSecond.setTag(null);
        inputThird.setTag(null);
        setRootTag(view);
        mainInputListener = new ClickListenerImpl(this, 1);
        secondInputListener = new ClickListenerImpl(this, 2);
        thirdInputListener = new ClickListenerImpl(this, 3);
        // Runs last, so the three text listeners exist before the first pass attaches them under
        // bit 64.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask executeBindings tests, so a full refresh rereads every
            // property and reattaches all listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((PaidOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object viewModel, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModel((PaidOptionViewModel) viewModel, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PaidOptionViewModel viewModel, int i) {
        // i is a property id from the generated BR class
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case 84:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            case 93:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            case 79:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            case 91:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            case 92:
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable PaidOptionViewModel viewModel) {
        // Moves the observer registration at field slot 0 to the new view model so its
        // notifications reach onChangeViewModel; a null view model just drops the old
        // registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every value mask but not in 0x40, so a new view model refreshes every
            // value without reattaching listeners.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onTextChanged(int i, CharSequence charSequence, int i2, int i3, int i4) {
        // i tells which input changed; values other than 1–3 do nothing, and edits made while no
        // view model is set are dropped.
        switch (i) {
            case 1:
                PaidOptionViewModel pOptionModel1 = this.viewModel;
                if (pOptionModel1 != null) {
                    pOptionModel1.onFirstPresenterNameChanged(charSequence);
                    break;
                }
                break;
            case 2:
                PaidOptionViewModel pOptionModel2 = this.viewModel;
                if (pOptionModel2 != null) {
                    pOptionModel2.onSecondPresenterNameChanged(charSequence);
                    break;
                }
                break;
            case 3:
                PaidOptionViewModel pOptionModel3 = this.viewModel;
                if (pOptionModel3 != null) {
                    pOptionModel3.onThirdPresenterNameChanged(charSequence);
                    break;
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean noshiSelected = false;
        String thirdPresenterName = null;
        PaidOptionViewModel viewModel = this.viewModel;
        String firstPresenterName = null;
        String secondPresenterName = null;
        int noshiIndex = 0;
        // 0x7f covers all seven bits; each inner mask is one property bit plus bit 1 and bit 64.
        // Example: only property 84 changed, so dirtyFlags is 2; 2 & 0x43 is non-zero and every
        // other mask gives 0, so only getNoshiIndex is read and only the spinner selection is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                // With a null view model the defaults apply: noshiSelected false disables all
                // three inputs, the names are set to null and the spinner goes to position 0.
                if (viewModel != null) {
                    noshiSelected = viewModel.getNoshiSelected();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    thirdPresenterName = viewModel.getThirdPresenterName();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    firstPresenterName = viewModel.getFirstPresenterName();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    secondPresenterName = viewModel.getSecondPresenterName();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    noshiIndex = viewModel.getNoshiIndex();
                }
            }
        }
        // One flag enables or disables all three inputs together.
        if ((dirtyFlags & 0x45L) != 0) {
            this.inputMain.setEnabled(noshiSelected);
            this.inputSecond.setEnabled(noshiSelected);
            this.inputThird.setEnabled(noshiSelected);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the text already
            // matches, so an edit echoed back by the view model does not retrigger its watcher.
            TextViewBindingAdapter.setText(this.inputMain, firstPresenterName);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full refresh, so each is set once rather than on
            // every property change.
            TextViewBindingAdapter.setTextWatcher(this.inputMain, null, this.mainInputListener, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, this.selectionListener);
            TextViewBindingAdapter.setTextWatcher(this.inputSecond, null, this.secondInputListener, null, null);
            TextViewBindingAdapter.setTextWatcher(this.inputThird, null, this.thirdInputListener, null, null);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The library adapter calls setSelection only when the position differs, so writing
            // back the index selectionListener just stored does not loop.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, noshiIndex);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.inputSecond, secondPresenterName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.inputThird, thirdPresenterName);
        }
    }

    /** Inflates {@code spinner_form} and binds its views. */
    public static SpinnerFormBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates detached so the binding receives the layout's own root view, then adds it to
        // root only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.spinner_form, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SpinnerFormBindingImpl(null, view);
    }
}
