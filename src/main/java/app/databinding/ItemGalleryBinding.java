/*
 * Abstract binding for an image pager layout. It holds the pager, a thumbnail view, two frames, an
 * overlay layout and two text views, plus the ItemImagePagerViewModel the layout binds to. A
 * concrete subclass supplies the views and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ItemThumbnailView;
import jp.lorbeza.app.view.customview.ViewPagerFixed;
import jp.lorbeza.app.viewmodel.ItemImagePagerViewModel;

public abstract class ItemGalleryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ItemThumbnailView thumbnailView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ViewPagerFixed pager;

    /**
     * Holds the model given to setViewModel. It stays null until then, so code that reads it must
     * allow for null.
     */
    protected ItemImagePagerViewModel viewModel;

    protected ItemGalleryBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout frameFirst, final FrameLayout frameSecond, final RelativeLayout overlayLayout, final TextView titleText, final ItemThumbnailView thumbnailView, final TextView captionText, final ViewPagerFixed pager) {
        super(bindingComponent, root, localFieldCount);
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.overlayLayout = overlayLayout;
        this.titleText = titleText;
        this.thumbnailView = thumbnailView;
        this.captionText = captionText;
        this.pager = pager;
    }

    /**
     * Accepts null; the concrete subclass decides how the model maps onto the views.
     */
    public abstract void setViewModel(@Nullable ItemImagePagerViewModel viewModel);
}
