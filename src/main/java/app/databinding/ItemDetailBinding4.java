/*
 * Holds the views of an item detail layout, seven linear layouts for its sections, and the three
 * values a concrete binding fills in: the item detail, the shop data and the owning view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.data.ItemDetailData;
import jp.lorbeza.app.data.ShopData;
import jp.lorbeza.app.view.activity.ItemDetailView;

/**
 * Abstract, so each setter is left to a concrete subclass, which decides how a new value reaches
 * the layouts.
 */
public abstract class ItemDetailBinding4 extends ViewDataBinding {

    @NonNull
    public final LinearLayout sectionsLayout;
    @NonNull
    public final LinearLayout shopInfoLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout stockLayout;
    @NonNull
    public final LinearLayout pointLayout;
    @NonNull
    public final LinearLayout shippingLayout;
    @NonNull
    public final LinearLayout reviewLayout;

    /**
     * Protected so the concrete binding can keep the bound item detail here; it stays null unless
     * a subclass assigns it.
     */
    protected ItemDetailData itemDetail;
    protected ShopData shopData;
    protected ItemDetailView activity;

    /**
     * Only stores the given layouts after the base constructor has recorded the root and field
     * count; none of them is checked for null here.
     */
    protected ItemDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout sectionsLayout, LinearLayout shopInfoLayout, LinearLayout priceLayout,
        LinearLayout stockLayout, LinearLayout pointLayout, LinearLayout shippingLayout,
        LinearLayout reviewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionsLayout = sectionsLayout;
        this.shopInfoLayout = shopInfoLayout;
        this.priceLayout = priceLayout;
        this.stockLayout = stockLayout;
        this.pointLayout = pointLayout;
        this.shippingLayout = shippingLayout;
        this.reviewLayout = reviewLayout;
    }

    public abstract void setItemDetail(@Nullable ItemDetailData itemDetail);

    public abstract void setShopData(@Nullable ShopData shopData);

    public abstract void setActivity(@Nullable ItemDetailView activity);
}
