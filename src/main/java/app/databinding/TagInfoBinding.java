/*
 * Abstract base for a search tag row. It exposes two containers, a spacer and two text views, and
 * keeps the SearchItem.TagInfo that a subclass binds through setTagInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import jp.lorbeza.app.model.SearchItem;

public abstract class TagInfoBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;
    public final LinearLayout linearContainer;
    public final Space spacer;
    public final TextView titleView2;
    public final TextView subtitleView;

    /**
     * Last value passed to setTagInfo. It may be null.
     */
    protected SearchItem.TagInfo tagInfo;

    protected TagInfoBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameContainer, LinearLayout linearContainer, Space spacer, TextView titleView2
        , TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.spacer = spacer;
        this.titleView2 = titleView2;
        this.subtitleView = subtitleView;
    }

    /**
     * TagRowBinding stores the value, sets a dirty bit and schedules a rebind.
     */
    public abstract void setTagInfo(SearchItem.TagInfo tagInfo);

}
