/*
 * Base binding for a layout with one text view and one image view, plus an ItemDetailView event
 * handler. Subclasses keep the handler in eventHandler for their bind pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.activity.ItemDetailView;

public abstract class ActivityIconBinding extends ViewDataBinding {

    public final TextView text;
    public final ImageView icon;

    /**
     * Protected so the subclass's setter and bind pass can use it.
     */
    protected ItemDetailView eventHandler;

    protected ActivityIconBinding(Object bindingComponent, View root, int localFieldCount, TextView text, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
        this.icon = icon;
    }


    /**
     * Implementations accept null.
     */
    public abstract void setEventHandler(@Nullable ItemDetailView itemDetailView);
}
