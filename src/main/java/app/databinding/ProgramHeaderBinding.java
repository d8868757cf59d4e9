/*
 * Abstract holder of twelve view references for a program header layout, all public, final and
 * non-null and set only in the protected constructor. It declares no variables or setters, so a
 * subclass only decides which view goes into which field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.LorbezaProgress;

public abstract class ProgramHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final HorizontalScrollView tabScroll;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final LorbezaProgress loadingIndicator;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * Parameters follow field order. The subclass supplies each view cast from its bindings array,
     * and _localFieldCount reserves observable slots in ViewDataBinding.
     */
    protected ProgramHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView headerImage
        , FrameLayout headerContainer
        , View headerDivider
        , AppCompatTextView titleText
        , HorizontalScrollView tabScroll
        , LinearLayout tagContainer
        , TextView tagText
        , LinearLayout priceContainer
        , LorbezaProgress loadingIndicator
        , AppCompatTextView priceText
        , TextView subtitleText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.headerContainer = headerContainer;
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.tabScroll = tabScroll;
        this.tagContainer = tagContainer;
        this.tagText = tagText;
        this.priceContainer = priceContainer;
        this.loadingIndicator = loadingIndicator;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
