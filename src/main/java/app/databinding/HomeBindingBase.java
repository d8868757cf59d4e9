/*
 * Holds the home screen's five view references and its included error binding as public final
 * fields, each set once by the constructor from the slots a subclass mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class HomeBindingBase extends ViewDataBinding {

    /**
     * localFieldCount goes straight to ViewDataBinding, and every view argument is stored as
     * given, with no null checks.
     */
    protected HomeBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout
        , ErrorViewBinding homeError
        , LorbezaProgress progress
        , Toolbar toolbar
        , View titleTextTop
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.homeError = homeError;
        this.progress = progress;
        this.toolbar = toolbar;
        this.titleTextTop = titleTextTop;
        this.titleText = titleText;
    }
    public final LinearLayout contentLayout;
    public final ErrorViewBinding homeError;
    public final LorbezaProgress progress;
    public final Toolbar toolbar;
    public final View titleTextTop;
    public final TextView titleText;
}
