/*
 * Binds the review_form layout to a PaidOptionViewModel in both directions: the view model's
 * message fills input and its count text fills titleText, while each edit of input goes back
 * through onMessageChanged. Each tracked change is a bit in mDirtyFlags, set by setViewModel,
 * invalidateAll and onChangeViewModel. The data binding runtime later calls executeBindings, which
 * reads and clears the bits and updates only the views whose inputs changed. The input, titleText
 * and viewModel fields come from ReviewFormBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import app.callback.ClickListenerImpl;
import jp.lorbeza.app.R;
import jp.lorbeza.app.viewmodel.PaidOptionViewModel;

public class CardFormBindingImpl extends ReviewFormBindingBase implements ClickListenerImpl.TextChangeListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps layout ids to slots in the array mapBindings returns; slots 0–2 (root, input,
        // titleText) are absent because they are found through binding tags, which the constructor
        // clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cardView, 3);
        viewsWithIds.put(R.id.headerText, 4);
        viewsWithIds.put(R.id.divider, 5);
        viewsWithIds.put(R.id.requiredText, 6);
        viewsWithIds.put(R.id.guide, 7);
    }

    /**
     * Bit 1 means the view model was replaced or all its properties changed, bit 2 property 80,
     * bit 4 property 81, and bit 8 a full refresh. It starts with every bit set, and the
     * constructor's invalidateAll narrows it to 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    private final TextViewBindingAdapter.OnTextChanged clickListener;

    public CardFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Slot count 8 covers the root plus indices 1 to 7 cast below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private CardFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
        super(bindingComponent, view, 1, (CardView) objects[3], (AppCompatEditText) objects[1], (TextView) objects[2], (TextView) objects[6], (View) objects[5], (AppCompatTextView) objects[4], (Space) objects[7]);
        rootLayout = (LinearLayout) objects[0];
        // Clears the binding tags mapBindings relied on, now that the views are held in fields.
        rootLayout.setTag(null);
        input.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // This one listener feeds onTextChanged, which ignores its id argument because there is
        // only one watched field.
        clickListener = new ClickListenerImpl(this, 1);
        // Must follow the listener's creation, since the first executeBindings pass attaches
        // clickListener to input.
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
            // Assigning instead of OR-ing is enough, because bit 8 is in every mask
            // executeBindings tests, so all values are reread and the watcher is attached.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows nothing
        // was applied.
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
                // Field slot 0 is the one setViewModel registers, so only its notifications reach
                // onChangeViewModel.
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
            case 80:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            case 81:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable PaidOptionViewModel viewModel) {
        // Moves the observer registration at field slot 0 to the new view model; a null view model
        // just drops the old registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in both value masks but is not bit 8, so a new view model refreshes both
            // texts without reattaching the watcher.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public final void onTextChanged(int i, CharSequence charSequence, int i2, int i3, int i4) {
        // Reads the field once so the null check and the call use the same object; edits made
        // while no view model is set are dropped.
        PaidOptionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onMessageChanged(charSequence);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a change during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String message2 = null;
        PaidOptionViewModel viewModel = this.viewModel;
        String messageCountText = null;
        // Example: only property 81 changed, so dirtyFlags is 4; 4 & 0xb is 0 and 4 & 0xd is 4, so
        // only getMessageCountText is read and only titleText is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null view model both strings stay null, and the views are given null
                // text.
                if (viewModel != null) {
                    message2 = viewModel.getMessage();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    messageCountText = viewModel.getMessageCountText();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text already matches,
            // so an edit echoed back by the view model does not retrigger the watcher.
            TextViewBindingAdapter.setText(this.input, message2);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on a full refresh, so it is set once rather than on
            // every property change.
            TextViewBindingAdapter.setTextWatcher(this.input, null, this.clickListener, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, messageCountText);
        }
    }

    /** Inflates {@code review_form} and binds its views. */
    public static CardFormBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so the binding receives the layout's own root view, then adds
        // it to root only when attachToRoot is true.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.review_form, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new CardFormBindingImpl(null, view);
    }
}
