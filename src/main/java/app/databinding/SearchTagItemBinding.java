/*
 * Base binding for a search tag row that holds a LorbezaCheckBox and two text views, plus the
 * SearchItem.Tag they display. The views arrive already located and are fixed, and only the tag
 * changes, through setTag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.model.SearchItem;
import jp.lorbeza.app.view.customview.LorbezaCheckBox;

public abstract class SearchTagItemBinding extends ViewDataBinding {

    public final LorbezaCheckBox checkBox;
    public final TextView tagName;
    public final TextView tagCount;

    /**
     * Protected so the subclass's setter and bind pass can read it.
     */
    protected SearchItem.Tag mTag;

    protected SearchTagItemBinding(Object bindingComponent, View root, int localFieldCount,
                                   LorbezaCheckBox checkBox,
                                   TextView tagName,
                                   TextView tagCount) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.tagName = tagName;
        this.tagCount = tagCount;
    }

    /**
     * Implementations accept null.
     */
    public abstract void setTag(@Nullable SearchItem.Tag tag);
}
