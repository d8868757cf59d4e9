/*
 * Binds one shop row of the item detail screen to four variables: listener, shop, item and liked.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then copies and clears those bits and updates only the views whose masks match. The name text
 * comes from the item, the favorite count from the shop, and the favorite button state from the
 * shop together with liked. Four ViewClickListener callbacks send clicks to onClick, and the
 * methods touch mDirtyFlags only inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ViewClickListener;
import jp.lorbeza.app.data.ItemDetailData;
import jp.lorbeza.app.data.ShopData;
import jp.lorbeza.app.view.activity.ItemDetailView;
import jp.lorbeza.app.view.customview.LorbezaRatingBar;
import jp.lorbeza.app.view.customview.itemdetail.IconButton;
import jp.lorbeza.app.view.customview.itemdetail.IconButtonKt2Kt;

public class ItemDetailShopBindingImpl extends ItemHeaderBindingBase implements ViewClickListener.ClickHandler {

    /**
     * Null means there are no included layouts to bind alongside this layout's own views.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Only slots 5 to 8 of the 9-slot bindings array are found here by view id; slot 0 is the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(jp.lorbeza.app.R.id.item_shop_main_layout, 5);
        viewsWithIds.put(jp.lorbeza.app.R.id.item_shop_return_price, 6);
        viewsWithIds.put(jp.lorbeza.app.R.id.item_shop_return_text, 7);
        viewsWithIds.put(jp.lorbeza.app.R.id.item_shop_vertical_line, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;

    public ItemDetailShopBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Gathers the layout's views into a 9-element array and passes it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private ItemDetailShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (IconButton) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (LorbezaRatingBar) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[8]
            );
        this.favoriteButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ViewClickListener(this, 3);
        mCallback5 = new ViewClickListener(this, 4);
        mCallback2 = new ViewClickListener(this, 1);
        mCallback3 = new ViewClickListener(this, 2);
        // Queues the first full pass only after every view field and callback field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x10 alone is enough for a full pass, because it is part of masks 0x12,
                // 0x1c and 0x18 as well as the 0x10 listener check; the variables' own bits stay
                // clear.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after any
            // setter, until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Each id is the one the matching setter passes to notifyPropertyChanged. A value of the
        // wrong type for its id throws ClassCastException at the cast, and an unknown id changes
        // nothing and returns false.
        boolean variableSet = true;
        if (60 == variableId) {
            setListener((ItemDetailView) variable);
        }
        else if (117 == variableId) {
            setShop((ShopData) variable);
        }
        else if (69 == variableId) {
            setItem((ItemDetailData) variable);
        }
        else if (9 == variableId) {
            setLiked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is not part of any mask that executeBindings tests, so changing the listener alone
     * redraws no view.
     */
    @Override
    public void setListener(@androidx.annotation.Nullable ItemDetailView Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reaches only the 0x12 mask, so a new item refreshes the name text and nothing else.
     */
    @Override
    public void setItem(@androidx.annotation.Nullable ItemDetailData Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches only the 0x1c mask. The favorite button state is recomputed from the current
     * shop and this value, while the count text is left as it is.
     */
    @Override
    public void setLiked(@androidx.annotation.Nullable Boolean Liked) {
        this.liked = Liked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x8 reaches both 0x18 (count text) and 0x1c (favorite state) but not the name text,
     * which is read from the item.
     */
    @Override
    public void setShop(@androidx.annotation.Nullable ShopData Shop) {
        this.shop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    /**
     * With no observable registered, no field change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step means a setter that runs during the
        // pass sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDetailData item = this.item;
        Boolean liked = this.liked;
        ShopData shopData = this.shop;
        String shopShopName = null;
        boolean shopShopFavorite = false;
        String shopShopFavoriteCount = null;
        boolean javaLangBooleanItemShopFavorite = false;

        // For example, after setItem alone dirtyFlags is 0x2. Since 0x2 & 0x12 is nonzero the name
        // is read, and since 0x2 & 0x1c is zero the button is untouched. A null item leaves the
        // name null.
        if ((dirtyFlags & 0x12L) != 0) {
            if (item != null) {
                shopShopName = item.getShopName();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // safeUnbox turns a null liked into false.
                javaLangBooleanItemShopFavorite = ViewDataBinding.safeUnbox(liked);
            // This narrows the work to shop changes: when only liked changed (0x4), 0x4 & 0x18 is
            // zero and the count is not read.
            if((dirtyFlags & 0x18L) != 0) {
                if(shopData != null) {
                    shopShopFavoriteCount = shopData.getShopWatchCount();
                }
            }
            // A null shop leaves shopShopFavorite false.
            if (shopData != null) {
                shopShopFavorite = shopData.getShopFavorite();
            }
        }
        // Click listeners are attached only on the initial pass. They read this.shop and this.listener at
        // click time, so later setters need no rebinding here.
        if ((dirtyFlags & 0x10L) != 0) {
            this.favoriteButton.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback2);
            this.priceText.setOnClickListener(mCallback4);
            this.countText.setOnClickListener(mCallback5);
        }
        // For example, setShop alone gives 0x8. Both 0x8 & 0x18 and 0x8 & 0x1c are nonzero, so the
        // count and the favorite state update while the name does not.
        if ((dirtyFlags & 0x18L) != 0) {
            IconButtonKt2Kt.setCountText(this.favoriteButton, shopShopFavoriteCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Receives both the shop's favorite flag and the unboxed liked value; how the two
            // combine is decided inside updateState.
            IconButtonKt2Kt.updateState(this.favoriteButton, shopShopFavorite, javaLangBooleanItemShopFavorite);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, shopShopName);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Every case reads the fields again at click time, so a click uses the last shop and
        // listener that were set. When a value the case needs is null, the click does nothing.
        switch(sourceId) {
            case 1: {
                ShopData shop = this.shop;
                ItemDetailView listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNotNull = false;
                // shop != null
                boolean shopJavaLangObjectNotNull = false;

                listenerJavaLangObjectNull = (listener) == (null);

                listenerJavaLangObjectNotNull = !listenerJavaLangObjectNull;
                shopJavaLangObjectNotNull = (shop) != (null);
                if (listenerJavaLangObjectNotNull && shopJavaLangObjectNotNull) {
                    // A click on the root layout opens the shop's main URL.
                    listener.openUrl(shop.getShopUrl());
                }
                break;
            }
            // The favorite button case needs no shop, only a non-null listener, which is asked to
            // finish the screen.
            case 2: {
                ItemDetailView listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNotNull = false;

                listenerJavaLangObjectNull = (listener) == (null);

                listenerJavaLangObjectNotNull = !listenerJavaLangObjectNull;
                if (listenerJavaLangObjectNotNull) {
                    listener.finishScreen();
                }
                break;
            }
            case 3: {
                ShopData shop = this.shop;
                ItemDetailView listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNotNull = false;
                // shop != null
                boolean shopJavaLangObjectNotNull = false;

                listenerJavaLangObjectNull = (listener) == (null);

                listenerJavaLangObjectNotNull = !listenerJavaLangObjectNull;
                shopJavaLangObjectNotNull = (shop) != (null);
                if (listenerJavaLangObjectNotNull && shopJavaLangObjectNotNull) {
                    // A click on the price text opens the shop's return URL.
                    listener.openUrl(shop.getShopReturnUrl());
                }
                break;
            }
            case 4: {
                ShopData shop = this.shop;
                ItemDetailView listener = this.listener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNotNull = false;
                // shop != null
                boolean shopJavaLangObjectNotNull = false;

                listenerJavaLangObjectNull = (listener) == (null);

                listenerJavaLangObjectNotNull = !listenerJavaLangObjectNull;
                shopJavaLangObjectNotNull = (shop) != (null);
                if (listenerJavaLangObjectNotNull && shopJavaLangObjectNotNull) {
                    // A click on the count text opens the shop's info URL.
                    listener.openUrl(shop.getShopInfoUrl());
                }
                break;
            }
        }
    }
    // callbacks
    private final View.OnClickListener mCallback4;
    /**
     * These callbacks are created once in the constructor, attached on the first pass and never
     * replaced.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): item
        flag 2 (0x4L): liked
        flag 3 (0x8L): shop
        flag 4 (0x10L): initial binding
    flag mapping end*/

    /** Inflates {@code view_store} and binds its views. */
    public static ItemDetailShopBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so that root only supplies the layout params, then adds the
        // view itself when asked. If attachToRoot is true, root must be non-null or addView throws
        // NullPointerException. The binding is built with a null DataBindingComponent.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.view_store, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ItemDetailShopBindingImpl(null, view);
    }
}
