/*
 * Declares the shape of an item header binding: eight view references fixed by the constructor,
 * plus four abstract setters for the liked state, the item, the shop and the listener. The
 * matching protected fields have no writer in this class, so only a subclass can fill them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.lorbeza.app.data.ItemDetailData;
import jp.lorbeza.app.data.ShopData;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.view.customview.itemdetail.IconButton;
import jp.lorbeza.app.view.activity.ItemDetailView;

public abstract class ItemHeaderBindingBase extends ViewDataBinding {

    protected ItemHeaderBindingBase(Object bindingComponent, View root, int localFieldCount
        , IconButton favoriteButton
        , TextView nameText
        , TextView priceText
        , TextView shopText
        , TextView reviewText
        , LorbezaRatingBar ratingBar
        , TextView countText
        , View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteButton = favoriteButton;
        this.nameText = nameText;
        this.priceText = priceText;
        this.shopText = shopText;
        this.reviewText = reviewText;
        this.ratingBar = ratingBar;
        this.countText = countText;
        this.divider = divider;
    }
    public final IconButton favoriteButton;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView shopText;
    public final TextView reviewText;
    public final LorbezaRatingBar ratingBar;
    public final TextView countText;
    public final View divider;

    public abstract void setLiked(Boolean liked);
    public abstract void setListener(ItemDetailView listener);
    public abstract void setItem(ItemDetailData item);
    public abstract void setShop(ShopData shop);
    /**
     * A boxed Boolean, so liked can hold null as well as true or false.
     */
    protected Boolean liked;
    protected ItemDetailData item;
    protected ShopData shop;
    protected ItemDetailView listener;
}
