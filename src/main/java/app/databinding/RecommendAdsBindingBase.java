/*
 * Abstract data-binding base that holds the views of a recommendation-ads screen, plus the binding
 * of an included search toolbar. All of them are set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.view.customview.ElementTile;
import jp.lorbeza.app.view.customview.RecommendAdsView;

public abstract class RecommendAdsBindingBase extends ViewDataBinding {

    public final TextView titleText;
    public final RelativeLayout headerLayout;
    public final LinearLayout contentLayout;
    public final AppCompatTextView moreText;
    public final RecommendAdsView adsView;
    public final FrameLayout adsContainer;
    public final ElementTile tileView;
    public final LinearLayout tileContainer;
    public final CardView cardView;
    /**
     * Typed as a plain View, so a widget of any class in the layout can fill this slot.
     */
    public final View dividerView;
    /**
     * A nested binding rather than a View. The subclass shown registers it as a contained binding
     * and forwards invalidation and execution to it.
     */
    public final SearchBarBindingBase toolbarSearchBinding;

    /**
     * Parameters map to fields by position. The two LinearLayouts (contentLayout and
     * tileContainer) share a type, so their order matters.
     */
    protected RecommendAdsBindingBase(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout,
                                      LinearLayout linearLayout, AppCompatTextView appCompatTextView, RecommendAdsView recommendAdsView, FrameLayout frameLayout,
                                      ElementTile elementTile, LinearLayout linearLayout2, CardView cardView, View view2, SearchBarBindingBase toolbarSearchBinding) {
        super(obj, view, i);
        this.titleText = textView;
        this.headerLayout = relativeLayout;
        this.contentLayout = linearLayout;
        this.moreText = appCompatTextView;
        this.adsView = recommendAdsView;
        this.adsContainer = frameLayout;
        this.tileView = elementTile;
        this.tileContainer = linearLayout2;
        this.cardView = cardView;
        this.dividerView = view2;
        this.toolbarSearchBinding = toolbarSearchBinding;
    }
}
