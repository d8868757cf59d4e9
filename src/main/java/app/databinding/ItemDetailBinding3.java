/*
 * Binds a gallery layout to an ItemImagePagerViewModel, which is registered as the only
 * observable. The views are two texts, an ItemThumbnailView, two FrameLayouts and a
 * ViewPagerFixed. Property changes reach onFieldChange, which sets one bit per property in
 * mDirtyFlags. executeBindings then takes a snapshot of those bits, clears them and updates only
 * the views whose bits are set. setViewModel and invalidateAll set bits that every view update
 * tests, so either one causes a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.lorbeza.app.view.customview.ItemThumbnailView;
import jp.lorbeza.app.view.customview.ViewPagerFixed;
import jp.lorbeza.app.viewmodel.ItemImagePagerViewModel;

public class ItemDetailBinding3 extends ItemGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 4 to 6 are listed by id; mapBindings locates slots 0 to 3 through their view
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(2131362109, 4);
        sViewsWithIds.put(2131362136, 5);
        sViewsWithIds.put(2131363230, 6);
    }

    public ItemDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Local field count 1 reserves observable slot 0 for the view model.
            super(bindingComponent, root, 1
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (ItemThumbnailView) bindings[3]
            , (TextView) bindings[1]
            , (ViewPagerFixed) bindings[6]
            );
        this.overlayLayout.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailView.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a model property id into its dirty bit, one bit per recognised id as given in the flag
     * mapping below; id 0 sets the same bit as setViewModel. Unknown ids return false, so they
     * schedule no rebind.
     */
    private boolean onChangeViewModel(ItemImagePagerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask that executeBindings tests, so invalidateAll
                // refreshes every view even though the model bit is left clear.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // viewModel is the only known variable; any other id returns false so the caller can tell
        // it was not consumed.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((ItemImagePagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only registered observable.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ItemImagePagerViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(@Nullable ItemImagePagerViewModel ViewModel) {
        // Moves the change listener from the previous model to the new one before storing it, so
        // the old model no longer marks this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable changed, then schedules the pass that
        // applies the new model.
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter below uses the same model instance.
        ItemImagePagerViewModel itemViewModel = this.viewModel;
        String subCaptionText = null;
        String captionText;
        int currentPosition;
        List thumbnails;

        // 0x3f is the union of all six bits. Example: a caption-only change leaves dirtyFlags at
        // 0x2, so only the 0x23 test passes. The caption is then fetched and set, while the other
        // values stay at null or 0 and their views are not touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            captionText = (dirtyFlags & 0x23L) != 0 && itemViewModel != null ? itemViewModel.getCaption() : null;
            thumbnails = (dirtyFlags & 0x29L) != 0 && itemViewModel != null ? itemViewModel.getThumbnails() : null;
            if ((dirtyFlags & 0x25L) != 0 && itemViewModel != null) {
                subCaptionText = itemViewModel.getSubCaption();
            }
            // A null model gives position 0.
            currentPosition = (dirtyFlags & 0x31L) != 0 && itemViewModel != null ? itemViewModel.getCurrentPosition() : 0;
        } else {
            thumbnails = null;
            captionText = null;
            currentPosition = 0;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Mask 0x25 covers the model bit, the sub-caption bit and the invalidate bit.
            TextViewBindingAdapter.setText(this.titleText, subCaptionText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            jp.lorbeza.app.view.customview.ItemThumbnailViewKtKt.setImages(this.thumbnailView, thumbnails);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            jp.lorbeza.app.view.customview.ItemThumbnailViewKtKt.setThumbnailIndex(this.thumbnailView, currentPosition);
        }
        // The listener depends only on the model itself, so it is rebound on the model bit or the
        // invalidate bit; a null model is passed through unchanged.
        if ((dirtyFlags & 0x21L) != 0) {
            jp.lorbeza.app.view.customview.ItemThumbnailViewKtKt.setListener(this.thumbnailView, itemViewModel);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, captionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel caption
        flag 2 (0x4L): viewModel sub caption
        flag 3 (0x8L): viewModel thumbnails
        flag 4 (0x10L): viewModel current position
        flag 5 (0x20L): null
    flag mapping end*/

    /** Inflates {@code item_gallery} and binds its views. */
    public static ItemDetailBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The view is inflated against root without attaching it, so root supplies only layout
        // params; when attachToRoot is true the view is added by hand, and root must then be
        // non-null.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_gallery, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemDetailBinding3(null, view);
    }
}
