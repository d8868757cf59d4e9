/*
 * Base binding for a collapsible tag group: an icon, an ExpandableLayout, a title and a
 * LinearLayout container, plus the SearchItem.TagSub they show. Subclasses pass in the views
 * already located and keep the current group in tagSub through setTagSub.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.model.SearchItem;
import jp.lorbeza.app.view.customview.ExpandableLayout;

public abstract class TagSubBinding extends ViewDataBinding {

    public final ImageView icon;
    public final ExpandableLayout expandableLayout;
    public final TextView title;
    public final LinearLayout container;

    /**
     * Protected so the subclass's setter and bind pass can read it.
     */
    protected SearchItem.TagSub tagSub;

    protected TagSubBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
                            ExpandableLayout expandableLayout,
                            TextView title,
                            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.expandableLayout = expandableLayout;
        this.title = title;
        this.container = container;
    }

    /**
     * Implementations accept null.
     */
    public abstract void setTagSub(@Nullable SearchItem.TagSub tagSub);
}
