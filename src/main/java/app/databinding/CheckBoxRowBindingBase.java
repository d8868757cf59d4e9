/*
 * Holds the typed view references for a check-box layout: a LorbezaCheckBox, a separator View, two
 * Space views and a label TextView. A subclass resolves these views and passes them, together with
 * its observable-slot count, to the constructor. The constructor forwards the count to
 * ViewDataBinding and stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaCheckBox;

public abstract class CheckBoxRowBindingBase extends ViewDataBinding {

    // views for binding
    @NonNull
    public final LorbezaCheckBox checkBox;
    @NonNull
    public final View separator;
    @NonNull
    public final Space spaceStart;
    @NonNull
    public final Space spaceEnd;
    @NonNull
    public final TextView labelText;

    protected CheckBoxRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LorbezaCheckBox checkBox
        , View separator
        , Space spaceStart
        , Space spaceEnd
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.separator = separator;
        this.spaceStart = spaceStart;
        this.spaceEnd = spaceEnd;
        this.labelText = labelText;
    }
}
