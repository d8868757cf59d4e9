/*
 * Abstract binding for a row layout. It keeps final references to three image views, a text view,
 * a Space and the ConstraintLayout that holds them. It declares no variables; a concrete subclass
 * maps the views and hands them to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconStart;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final AppCompatImageView iconEnd;
    @NonNull
    public final Space spacer;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatImageView iconTrailing;

    /**
     * Arguments are positional, so swapping two of the same type, such as the image views, still
     * compiles but binds the wrong view.
     */
    protected ImageRowBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatImageView iconStart, final ConstraintLayout rowLayout, final AppCompatImageView iconEnd, final Space spacer, final AppCompatTextView labelText, final AppCompatImageView iconTrailing) {
        super(bindingComponent, root, localFieldCount);
        this.iconStart = iconStart;
        this.rowLayout = rowLayout;
        this.iconEnd = iconEnd;
        this.spacer = spacer;
        this.labelText = labelText;
        this.iconTrailing = iconTrailing;
    }
}
