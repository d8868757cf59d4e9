/*
 * Wires the seven tappable sections of a shop details layout to an ItemDetailView. Each section
 * gets a click listener created once in the constructor with a fixed source id, and
 * executeBindings attaches these listeners only on a full invalidation. onClick switches on the
 * source id and reads the current activity, item detail or shop data at tap time to open a URL,
 * open the review screen or call the favorite action. The setters only store values and set dirty
 * bits that executeBindings never tests, so new data needs no view update, and a tap before the
 * needed data is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ViewClickListener;
import jp.lorbeza.app.data.ItemDetailData;
import jp.lorbeza.app.data.ShopData;
import jp.lorbeza.app.view.activity.ItemDetailView;

public class ShopDetailBindingImpl extends ItemDetailBinding4 implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    // listeners
    private final View.OnClickListener mValuationListener;
    private final View.OnClickListener mMailListener;
    private final View.OnClickListener mStoreListener;
    private final View.OnClickListener mExhibiterListener;
    private final View.OnClickListener mReturnListener;
    private final View.OnClickListener mInquiryListener;
    private final View.OnClickListener mInfoListener;
    /**
     * Bit 1 is activity, 2 is itemDetail, 4 is shopData and 8 is a full invalidation; only bit 8
     * has an effect in executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Both are null, so all eight views are found through binding tags, which the constructor
        // clears.
        sViewsWithIds = null;
    }

    public ShopDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShopDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 are the clickable sections, passed in the super constructor's parameter
        // order rather than slot order, and 0 observable fields are registered.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2]
        );
        // Marks everything dirty until invalidateAll at the end of the constructor narrows the
        // flags to bit 8.
        this.mDirtyFlags = -1L;
        this.sectionsLayout.setTag(null);
        this.shopInfoLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.stockLayout.setTag(null);
        this.pointLayout.setTag(null);
        this.shippingLayout.setTag(null);
        this.reviewLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        ShopDetailBindingImpl.this.setRootTag(root);
        // Each listener carries the source id that onClick switches on; which action a section
        // triggers depends on the listener executeBindings assigns to it.
        this.mValuationListener = new ViewClickListener(this, 2);
        this.mMailListener = new ViewClickListener(this, 3);
        this.mStoreListener = new ViewClickListener(this, 1);
        this.mExhibiterListener = new ViewClickListener(this, 7);
        this.mReturnListener = new ViewClickListener(this, 5);
        this.mInquiryListener = new ViewClickListener(this, 6);
        this.mInfoListener = new ViewClickListener(this, 4);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the only bit executeBindings acts on, so this is what reattaches the
            // listeners.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }


    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public void setActivity(ItemDetailView listener) {
        this.activity = listener;
        synchronized (this) {
            // Clicks read this field at tap time, so storing it is enough and no view changes.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public void setItemDetail(ItemDetailData itemDetailData) {
        this.itemDetail = itemDetailData;
        synchronized (this) {
            // The item detail is read only by source ids 1 and 7, at tap time.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setShopData(ShopData shopData) {
        this.shopData = shopData;
        synchronized (this) {
            // The shop data is read only by source ids 2 to 6, at tap time.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    protected void executeBindings() {
        // Copying and clearing under the lock means bits set during this pass schedule a fresh
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Section to source id: sections 7, shop info 4, price 6, stock 1, point 3, shipping 5,
        // review 2.
        if ((dirtyFlags & 8L) != 0) {
            this.sectionsLayout.setOnClickListener(this.mExhibiterListener);
            this.shopInfoLayout.setOnClickListener(this.mInfoListener);
            this.priceLayout.setOnClickListener(this.mInquiryListener);
            this.stockLayout.setOnClickListener(this.mStoreListener);
            this.pointLayout.setOnClickListener(this.mMailListener);
            this.shippingLayout.setOnClickListener(this.mReturnListener);
            this.reviewLayout.setOnClickListener(this.mValuationListener);
        }
    }

    /**
     * sourceId is the id fixed for the tapped section's listener; an id outside 1 to 7 matches no
     * case and does nothing.
     */
    public final void onClick(int sourceId , View callbackArg_0) {
        // Shared by cases 1 and 7, which both read the store exhibiter id from the item detail.
        long storeId;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                ItemDetailView activity = this.activity;
                // itemDetail
                ItemDetailData itemDetail = this.itemDetail;
                // Both the handler and the item detail must be set; otherwise the tap is ignored.
                if ((activity != null) && (itemDetail != null)) {


                    // callback: activity::openReview()
                    storeId = itemDetail.getStoreExhibiterId();
                    String storeName = itemDetail.getShopName();
                    // Source 1 opens the review screen with the item's store exhibiter id and shop
                    // name.
                    activity.openReview(storeId, storeName);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // shopData
                ShopData shopData = this.shopData;
                // activity
                ItemDetailView activity = this.activity;
                // shopData.getShopValuationUrl()
                String shopValuationUrl = null;
                // Sources 2 to 6 follow one pattern: each needs the handler and the shop data, and
                // passes a single shop URL to openUrl exactly as the getter returns it.
                if ((activity != null) && (shopData != null)) {
                    shopValuationUrl = shopData.getShopValuationUrl();
                    activity.openUrl(shopValuationUrl);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // shopData
                ShopData shopData = this.shopData;
                // activity
                ItemDetailView activity = this.activity;
                // shopData.getShopMailUrl()
                String shopMailUrl = null;
                if ((activity != null) && (shopData != null)) {
                    shopMailUrl = shopData.getShopMailUrl();
                    activity.openUrl(shopMailUrl);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // shopData
                ShopData shopData = this.shopData;
                // activity
                ItemDetailView activity = this.activity;
                // shopData.getShopInfoUrl()
                String shopInfoUrl = null;
                if ((activity != null) && (shopData != null)) {
                    shopInfoUrl = shopData.getShopInfoUrl();
                    activity.openUrl(shopInfoUrl);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // shopData
                ShopData shopData = this.shopData;
                // activity
                ItemDetailView activity = this.activity;
                // shopData.getShopReturnUrl()
                String shopReturnUrl = null;
                if ((activity != null) && (shopData != null)) {
                    shopReturnUrl = shopData.getShopReturnUrl();
                    activity.openUrl(shopReturnUrl);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // shopData
                ShopData shopData = this.shopData;
                // activity
                ItemDetailView activity = this.activity;
                // shopData.getShopInquiryUrl()
                String shopInquiryUrl = null;
                if ((activity != null) && (shopData != null)) {
                    shopInquiryUrl = shopData.getShopInquiryUrl();
                    activity.openUrl(shopInquiryUrl);
                }
                break;
            }

            case 7: {
                // localize variables for thread safety
                // activity
                ItemDetailView activity = this.activity;
                // itemDetail
                ItemDetailData itemDetail = this.itemDetail;
                // Source 7 hands the item's store exhibiter id to onFavoriteAdded.
                if ((activity != null) && (itemDetail != null)) {

                    // callback: activity::onFavoriteAdded()
                    storeId = itemDetail.getStoreExhibiterId();
                    activity.onFavoriteAdded(storeId);
                }
                break;
            }
        }

    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches on the BR id to the matching setter; an unknown id changes nothing and
        // returns false.
        if (jp.lorbeza.app.BR.activity == variableId) {
            setActivity((ItemDetailView) variable);
        }
        else if (jp.lorbeza.app.BR.itemDetail == variableId) {
            setItemDetail((ItemDetailData) variable);
        }
        else if (jp.lorbeza.app.BR.shopData == variableId) {
            setShopData((ShopData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Inflates {@code item_detail_about_store} and binds its views. */
    public static ShopDetailBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated detached so root only supplies layout params, added by hand when attachToRoot
        // is true, and bound with a null component.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.item_detail_about_store, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new ShopDetailBindingImpl(null, view);
    }
}
