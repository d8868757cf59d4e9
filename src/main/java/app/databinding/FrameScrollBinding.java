/*
 * Declares a scrolling screen with a header frame, a title, a scroll view, a footer text and a
 * content frame, plus the CartOptionViewBuilder it is bound to. The constructor only stores the
 * views. The viewModel field is set through setViewModel, which FrameScrollBindingImpl implements
 * to refill contentFrame from the builder.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.viewmodel.CartOptionViewBuilder;

public abstract class FrameScrollBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView footerText;
    @Bindable
    protected CartOptionViewBuilder viewModel;

    public abstract void setViewModel(@Nullable CartOptionViewBuilder cartOptionViewBuilder);

    protected FrameScrollBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatTextView appCompatTextView, ScrollView scrollView, TextView textView) {
        super(obj, view, i);
        this.contentFrame = frameLayout;
        this.headerFrame = frameLayout2;
        this.titleText = appCompatTextView;
        this.scrollView = scrollView;
        this.footerText = textView;
    }
}
