/*
 * Base binding for a dialog layout with a title, a description, and positive and negative buttons,
 * each button a text inside a FrameLayout container. View references are fixed at construction.
 * The shown texts come from a SimpleDialogData that a subclass stores through setDialogData.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.dialog.SimpleDialogData;

public abstract class AbstractDialogBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final FrameLayout negativeButtonContainer;
    public final AppCompatTextView negativeButtonText;
    public final FrameLayout positiveButtonContainer;
    public final AppCompatTextView positiveButtonText;
    public final TextView titleText;
    /**
     * Written by the subclass's setDialogData and read by its executeBindings. When it is null,
     * each text is set to null.
     */
    protected SimpleDialogData dialogData;

    protected AbstractDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionText, FrameLayout negativeButtonContainer, AppCompatTextView negativeButtonText, FrameLayout positiveButtonContainer, AppCompatTextView positiveButtonText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.negativeButtonContainer = negativeButtonContainer;
        this.negativeButtonText = negativeButtonText;
        this.positiveButtonContainer = positiveButtonContainer;
        this.positiveButtonText = positiveButtonText;
        this.titleText = titleText;
    }

    public abstract void setDialogData(@Nullable SimpleDialogData dialogData);
}
