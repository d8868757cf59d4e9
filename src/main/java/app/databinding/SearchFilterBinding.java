/*
 * Connects the fragment_search_detail layout to a SearchViewModel in both directions. The view
 * model is observed as local field 0. Each property change it reports reaches onFilterChanged,
 * which sets one dirty bit, and executeBindings then rereads only the properties whose bits are
 * set and pushes them into visibilities, EditText contents and info texts. In the other direction,
 * four InverseBindingListener watchers copy edited text into the view model. Bit 0 marks a
 * replaced view model and bit 20 (0x100000) a full invalidate; every mask includes both bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewBindingsKtKt;

import jp.lorbeza.app.model.SearchDeliveryInfo;
import jp.lorbeza.app.model.SearchItem;
import jp.lorbeza.app.model.SearchSortInfo;
import jp.lorbeza.app.view.customview.MultiLineRadioGroup;
import jp.lorbeza.app.view.customview.LorbezaRadioButton;
import jp.lorbeza.app.view.search.SearchViewModel;

public class SearchFilterBinding extends SearchConditionBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // Each watcher writes the edited text back to the view model.
    private InverseBindingListener keywordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchFilterBinding.this.keywordInput);
            SearchViewModel searchViewModel = SearchFilterBinding.this.viewModel;
            if (searchViewModel != null) {
                searchViewModel.setKeywordText(text);
            }
        }
    };
    /**
     * Bits 0–19 track view model changes (mapped in onFilterChanged), and bit 20 is the
     * invalidate-all bit. The field has no initializer, so the constructor sets it to -1 after
     * super().
     */
    private long mDirtyFlags;
    /**
     * Pairs drawerPriceHighEditText with setPriceHighText, the counterpart of the getPriceHighText
     * value that executeBindings writes into the same field.
     */
    private InverseBindingListener priceMaxWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchFilterBinding.this.drawerPriceHighEditText);
            SearchViewModel searchViewModel = SearchFilterBinding.this.viewModel;
            if (searchViewModel != null) {
                searchViewModel.setPriceHighText(text);
            }
        }
    };
    /**
     * priceMinInput edits go to setPriceLowText, and executeBindings fills priceMinInput from
     * getPriceLowText, so the field and this watcher work on the same property.
     */
    private InverseBindingListener priceMinWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchFilterBinding.this.priceMinInput);
            SearchViewModel searchViewModel = SearchFilterBinding.this.viewModel;
            if (searchViewModel != null) {
                searchViewModel.setPriceLowText(text);
            }
        }
    };
    /**
     * shopNameInput edits go to setNonKeywordText, matching the getNonKeywordText value that
     * executeBindings writes into shopNameInput.
     */
    private InverseBindingListener shopNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchFilterBinding.this.shopNameInput);
            SearchViewModel searchViewModel = SearchFilterBinding.this.viewModel;
            if (searchViewModel != null) {
                searchViewModel.setNonKeywordText(text);
            }
        }
    };
    /**
     * These views are held here rather than in the base class, and each is taken from a slot
     * between 0 and 25 of the mapBindings array.
     */
    private final FrameLayout rootLayout;
    private final ImageView dealTypeIconView;
    private final View dealTypeDivider;
    private final ImageView deliveryIconView;
    private final View deliveryDivider;
    private final MultiLineRadioGroup sortRadioGroup;
    private final ImageView sortIconView;
    private final View conditionDivider;
    private final ImageView shopIconView;
    private final View shopDivider;

    static {
        includedLayouts = null;
        // Each put pairs a key with a slot from 28 to 68. Slots 0 to 27 are not listed here, and
        // the array size 69 passed below leaves room for the highest slot, 68.
        viewsWithIds = new SparseIntArray();
        SparseIntArray sparseIntArray = viewsWithIds;
        sparseIntArray.put(2131362914, 28);
        sparseIntArray.put(2131362955, 29);
        sparseIntArray.put(2131362432, 30);
        sparseIntArray.put(2131362233, 31);
        sparseIntArray.put(2131362234, 32);
        sparseIntArray.put(2131362232, 33);
        sparseIntArray.put(2131362007, 34);
        sparseIntArray.put(2131362865, 35);
        sparseIntArray.put(2131362262, 36);
        sparseIntArray.put(2131362812, 37);
        sparseIntArray.put(2131362279, 38);
        sparseIntArray.put(2131362236, 39);
        sparseIntArray.put(2131362239, 40);
        sparseIntArray.put(2131362254, 41);
        sparseIntArray.put(2131362255, 42);
        sparseIntArray.put(2131362252, 43);
        sparseIntArray.put(2131362253, 44);
        sparseIntArray.put(2131362259, 45);
        sparseIntArray.put(2131362260, 46);
        sparseIntArray.put(2131362244, 47);
        sparseIntArray.put(2131362245, 48);
        sparseIntArray.put(2131362269, 49);
        sparseIntArray.put(2131362270, 50);
        sparseIntArray.put(2131363178, 51);
        sparseIntArray.put(2131363179, 52);
        sparseIntArray.put(2131363175, 53);
        sparseIntArray.put(2131363176, 54);
        sparseIntArray.put(2131363172, 55);
        sparseIntArray.put(2131363173, 56);
        sparseIntArray.put(2131362241, 57);
        sparseIntArray.put(2131362277, 58);
        sparseIntArray.put(2131362242, 59);
        sparseIntArray.put(2131362267, 60);
        sparseIntArray.put(2131363161, 61);
        sparseIntArray.put(2131363159, 62);
        sparseIntArray.put(2131362268, 63);
        sparseIntArray.put(2131363044, 64);
        sparseIntArray.put(2131362265, 65);
        sparseIntArray.put(2131362251, 66);
        sparseIntArray.put(2131362231, 67);
        sparseIntArray.put(2131362243, 68);
    }

    public SearchFilterBinding(DataBindingComponent bindingComponent, View view) {
        // 69 must stay one more than the highest slot used, 68, or mapBindings has nowhere to put
        // it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 69, includedLayouts, viewsWithIds));
    }

    private SearchFilterBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The third argument, 1, is the number of observed local fields; setViewModel registers
        // the view model in field 0. Each cast must match the view type at its slot, because the
        // base constructor takes the views in its own order.
        super(bindingComponent, view, 1, (ImageView) objArr[34], (RelativeLayout) objArr[3], (RelativeLayout) objArr[12],
                (RelativeLayout) objArr[17], (TextView) objArr[67], (FrameLayout) objArr[33], (TextView) objArr[31],
                (TextView) objArr[32], (FrameLayout) objArr[13], (TextView) objArr[39], (TextView) objArr[14],
                (FrameLayout) objArr[18], (TextView) objArr[40], (TextView) objArr[19], (RelativeLayout) objArr[57],
                (SwitchCompat) objArr[59], (TextView) objArr[68], (RelativeLayout) objArr[47], (SwitchCompat) objArr[48],
                (FrameLayout) objArr[2], (EditText) objArr[1], (FrameLayout) objArr[27], (EditText) objArr[26],
                (TextView) objArr[66], (RelativeLayout) objArr[43], (SwitchCompat) objArr[44],
                (RelativeLayout) objArr[41], (SwitchCompat) objArr[42], (EditText) objArr[11], (EditText) objArr[10],
                (RelativeLayout) objArr[45], (SwitchCompat) objArr[46], (FrameLayout) objArr[6], (TextView) objArr[36],
                (TextView) objArr[7], (FrameLayout) objArr[23], (TextView) objArr[65], (TextView) objArr[24],
                (RelativeLayout) objArr[60], (SwitchCompat) objArr[63], (RelativeLayout) objArr[49],
                (SwitchCompat) objArr[50], (TextView) objArr[58], (TextView) objArr[38],
                (AppCompatImageView) objArr[30], (TextView) objArr[37], (RecyclerView) objArr[35],
                (LinearLayout) objArr[28], (ScrollView) objArr[29], (RelativeLayout) objArr[5],
                (RelativeLayout) objArr[64], (ImageView) objArr[62], (TextView) objArr[61], (LinearLayout) objArr[55],
                (LorbezaRadioButton) objArr[56], (LinearLayout) objArr[53], (LorbezaRadioButton) objArr[54],
                (LinearLayout) objArr[51], (LorbezaRadioButton) objArr[52]);
        // -1 sets every bit, so hasPendingBindings is true from here until the first
        // executeBindings.
        this.mDirtyFlags = -1;
        // mapBindings has already used these tags to find the views, so they are cleared and each
        // view's tag starts empty.
        this.conditionRow.setTag(null);
        this.dealTypeRow.setTag(null);
        this.deliveryRow.setTag(null);
        this.dealTypeChip.setTag(null);
        this.dealTypeText.setTag(null);
        this.deliveryChip.setTag(null);
        this.deliveryText.setTag(null);
        this.keywordClearButton.setTag(null);
        this.keywordInput.setTag(null);
        this.priceMinClearButton.setTag(null);
        this.priceMinInput.setTag(null);
        this.drawerPriceHighEditText.setTag(null);
        this.shopNameInput.setTag(null);
        this.shopChip.setTag(null);
        this.shopInfoText.setTag(null);
        this.sortChip.setTag(null);
        this.sortText.setTag(null);
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.dealTypeIconView = (ImageView) objArr[15];
        this.dealTypeIconView.setTag(null);
        this.dealTypeDivider = (View) objArr[16];
        this.dealTypeDivider.setTag(null);
        this.deliveryIconView = (ImageView) objArr[20];
        this.deliveryIconView.setTag(null);
        this.deliveryDivider = (View) objArr[21];
        this.deliveryDivider.setTag(null);
        this.sortRadioGroup = (MultiLineRadioGroup) objArr[22];
        this.sortRadioGroup.setTag(null);
        this.sortIconView = (ImageView) objArr[25];
        this.sortIconView.setTag(null);
        this.conditionDivider = (View) objArr[4];
        this.conditionDivider.setTag(null);
        this.shopIconView = (ImageView) objArr[8];
        this.shopIconView.setTag(null);
        this.shopDivider = (View) objArr[9];
        this.shopDivider.setTag(null);
        this.shopRow.setTag(null);
        setRootTag(view);
        // Sets bit 20 and schedules the first executeBindings. That pass is the one that attaches
        // the four text watchers.
        invalidateAll();
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onFilterChanged(SearchViewModel searchViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 38) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == 76) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 44) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i == 43) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (i == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (i == 41) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (i == 14) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (i == 34) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else if (i == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (i == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (i == 36) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (i == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else if (i == 23) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (i == 46) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else if (i == 45) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        } else if (i == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        } else if (i != 40) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits that onFilterChanged or setViewModel marked
        // but executeBindings has not yet consumed.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with bit 20 alone (1048576 = 0x100000). Because every mask
            // contains bit 20, the next pass recomputes every view and reattaches the watchers.
            this.mDirtyFlags = 1048576;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is handled. Any other id returns false so the caller can
        // tell that the variable does not belong to this layout.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0, the view model, is the only registration, so changes reported for any
        // other field are ignored.
        if (i != 0) {
            return false;
        }
        return onFilterChanged((SearchViewModel) obj, i2);
    }

    @Override
    public void setViewModel(SearchViewModel searchViewModel) {
        // Moves the observer from the previous view model to this one (or drops it for null), so
        // only the current model's property changes reach onFieldChange.
        updateRegistration(0, searchViewModel);
        this.viewModel = searchViewModel;
        synchronized (this) {
            // Bit 0 appears in every mask, so a new view model refreshes all views on the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(131);
        // Schedules executeBindings instead of binding inline, so several changes made before it
        // runs are combined into one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock. A change arriving while the views are
        // being updated then sets fresh bits and triggers another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same view model even if
        // setViewModel runs at the same time.
        SearchViewModel searchViewModel = this.viewModel;
        int conditionRowVisibility;
        int sortRadioGroupVisibility;
        int dealTypeChipVisibility;
        int dealTypeIconVisibility;
        int dealTypeRowVisibility;
        int deliveryRowVisibility;
        int deliveryChipVisibility;
        int deliveryIconVisibility;
        int sortChipVisibility;
        int sortIconVisibility;
        int keywordClearVisibility;
        int shopRowVisibility;
        int priceMinClearVisibility;
        int shopChipVisibility;
        int shopIconVisibility;
        String keywordText;
        String shopNameText;
        String priceMaxText;
        String priceMinText;
        SearchSortInfo sortInfo;
        SearchItem.ShopInfo shopInfo;
        SearchDeliveryInfo deliveryInfo;
        SearchItem.DealTypeInfo dealTypeInfo;
        // 0x1fffff covers bits 0–20, all the bits in use. If none is set, every local takes a
        // default, and each later check also fails, so no view is touched.
        if ((0x1fffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x100401L) != 0L) {
                // With a null view model the chip visibility defaults to 0, which equals
                // View.VISIBLE, so the chip shows and its icon is set to GONE. Any other chip
                // value, INVISIBLE or GONE, makes the icon VISIBLE instead. The same chip and icon
                // pairing holds for delivery, sort and shop.
                dealTypeChipVisibility = searchViewModel != null ? searchViewModel.getDealTypeVisibility() : 0;
                boolean dealTypeChipShown = dealTypeChipVisibility == View.VISIBLE;
                dirtyFlags |= dealTypeChipShown ? 17179869184L : 8589934592L;
                dealTypeIconVisibility = dealTypeChipShown ? View.GONE : View.VISIBLE;
            } else {
                dealTypeIconVisibility = 0;
                dealTypeChipVisibility = 0;
            }
            sortInfo = (dirtyFlags & 0x120001L) != 0L && searchViewModel != null ? searchViewModel.getSortInfo() : null;
            if ((dirtyFlags & 0x100201L) != 0L) {
                // Rows take their visibility from a boolean, and a null view model counts as
                // false, giving GONE. This row follows getSortEnabled, which is tracked by bit 9
                // (value 512).
                boolean dealTypeRowShown = searchViewModel != null && searchViewModel.getSortEnabled();
                dirtyFlags |= dealTypeRowShown ? 1073741824L : 536870912L;
                dealTypeRowVisibility = dealTypeRowShown ? View.VISIBLE : View.GONE;
            } else {
                dealTypeRowVisibility = 0;
            }
            if ((dirtyFlags & 0x101001L) != 0L) {
                // The delivery row follows getCategoryEnabled (bit 12, value 4096) and is GONE
                // when the view model is null.
                boolean deliveryRowShown = searchViewModel != null && searchViewModel.getCategoryEnabled();
                dirtyFlags |= deliveryRowShown ? 68719476736L : 34359738368L;
                deliveryRowVisibility = deliveryRowShown ? View.VISIBLE : View.GONE;
            } else {
                deliveryRowVisibility = 0;
            }
            if ((dirtyFlags & 0x102001L) != 0L) {
                deliveryChipVisibility = searchViewModel != null ? searchViewModel.getDeliveryVisibility() : 0;
                boolean deliveryChipShown = deliveryChipVisibility == View.VISIBLE;
                dirtyFlags |= deliveryChipShown ? 67108864L : 33554432L;
                deliveryIconVisibility = deliveryChipShown ? View.GONE : View.VISIBLE;
            } else {
                deliveryIconVisibility = 0;
                deliveryChipVisibility = 0;
            }
            if ((dirtyFlags & 0x110001L) != 0L) {
                sortChipVisibility = searchViewModel != null ? searchViewModel.getSortVisibility() : 0;
                boolean sortChipShown = sortChipVisibility == View.VISIBLE;
                dirtyFlags |= sortChipShown ? 274877906944L : 137438953472L;
                sortIconVisibility = sortChipShown ? View.GONE : View.VISIBLE;
            } else {
                sortIconVisibility = 0;
                sortChipVisibility = 0;
            }
            // Each text or info value is read only when its own bit, bit 0 or bit 20 is set, and
            // is null when the view model is null.
            keywordText = (dirtyFlags & 0x100003L) != 0L && searchViewModel != null ? searchViewModel.getKeywordText() : null;
            keywordClearVisibility = (dirtyFlags & 0x100005L) != 0L && searchViewModel != null
                    ? searchViewModel.getKeywordVisibility() : 0;
            // Holds getPriceLowText. It is written into priceMinInput below, the field that
            // priceMinWatcher reads back into setPriceLowText.
            shopNameText = (dirtyFlags & 0x100081L) != 0L && searchViewModel != null ? searchViewModel.getPriceLowText() : null;
            shopInfo = (dirtyFlags & 0x100041L) != 0L && searchViewModel != null ? searchViewModel.getShopInfo() : null;
            if ((dirtyFlags & 0x100011L) != 0L) {
                // The shop row and its divider follow getFilterFlag (bit 4, value 16).
                boolean shopRowShown = searchViewModel != null && searchViewModel.getFilterFlag();
                dirtyFlags |= shopRowShown ? 4194304L : 2097152L;
                shopRowVisibility = shopRowShown ? View.VISIBLE : View.GONE;
            } else {
                shopRowVisibility = 0;
            }
            // priceMinClearButton follows getNonKeywordVisibility, which is tracked by bit 19
            // (value 524288) and falls in mask 0x180001.
            priceMinClearVisibility = (dirtyFlags & 0x180001L) != 0L && searchViewModel != null
                    ? searchViewModel.getNonKeywordVisibility() : 0;
            deliveryInfo = (dirtyFlags & 0x104001L) != 0L && searchViewModel != null ? searchViewModel.getDeliveryInfo() : null;
            priceMaxText = (dirtyFlags & 0x100101L) != 0L && searchViewModel != null ? searchViewModel.getPriceHighText() : null;
            if ((dirtyFlags & 0x100021L) != 0L) {
                shopChipVisibility = searchViewModel != null ? searchViewModel.getShopVisibility() : 0;
                boolean shopChipShown = shopChipVisibility == View.VISIBLE;
                dirtyFlags |= shopChipShown ? 4294967296L : 2147483648L;
                shopIconVisibility = shopChipShown ? View.GONE : View.VISIBLE;
            } else {
                shopIconVisibility = 0;
                shopChipVisibility = 0;
            }
            // Holds getNonKeywordText. It is written into shopNameInput, whose watcher writes back
            // through setNonKeywordText.
            priceMinText = (dirtyFlags & 0x140001L) != 0L && searchViewModel != null ? searchViewModel.getNonKeywordText() : null;
            dealTypeInfo = (dirtyFlags & 0x100801L) != 0L && searchViewModel != null ? searchViewModel.getDealTypeInfo() : null;
            if ((dirtyFlags & 0x100009L) != 0L) {
                // The condition row and its divider follow getHasTagInfo (bit 3, value 8).
                boolean conditionRowShown = searchViewModel != null && searchViewModel.getHasTagInfo();
                dirtyFlags |= conditionRowShown ? 16777216L : 8388608L;
                conditionRowVisibility = conditionRowShown ? View.VISIBLE : View.GONE;
            } else {
                conditionRowVisibility = 0;
            }
            if ((dirtyFlags & 0x108001L) != 0L) {
                // The sort radio group follows getFixedFlag (bit 15, value 32768) and is GONE for
                // a null view model.
                boolean sortRadioGroupShown = searchViewModel != null && searchViewModel.getFixedFlag();
                dirtyFlags |= sortRadioGroupShown ? 268435456L : 134217728L;
                sortRadioGroupVisibility = sortRadioGroupShown ? View.VISIBLE : View.GONE;
            } else {
                sortRadioGroupVisibility = 0;
            }
        } else {
            // Reached only when none of bits 0–20 is set. In that case every check below also
            // fails, so these defaults never reach a view.
            dealTypeRowVisibility = 0;
            deliveryRowVisibility = 0;
            keywordClearVisibility = 0;
            priceMinClearVisibility = 0;
            dealTypeChipVisibility = 0;
            dealTypeIconVisibility = 0;
            deliveryChipVisibility = 0;
            deliveryIconVisibility = 0;
            shopChipVisibility = 0;
            shopIconVisibility = 0;
            sortChipVisibility = 0;
            sortIconVisibility = 0;
            sortRadioGroupVisibility = 0;
            shopRowVisibility = 0;
            conditionRowVisibility = 0;
            keywordText = null;
            dealTypeInfo = null;
            sortInfo = null;
            shopNameText = null;
            shopInfo = null;
            deliveryInfo = null;
            priceMaxText = null;
            priceMinText = null;
        }
        // A row and its divider always receive the same value, so they show and hide together.
        if ((dirtyFlags & 0x100009L) != 0L) {
            this.conditionRow.setVisibility(conditionRowVisibility);
            this.conditionDivider.setVisibility(conditionRowVisibility);
        }
        if ((dirtyFlags & 0x100201L) != 0L) {
            this.dealTypeRow.setVisibility(dealTypeRowVisibility);
            this.dealTypeDivider.setVisibility(dealTypeRowVisibility);
        }
        if ((dirtyFlags & 0x101001L) != 0L) {
            this.deliveryRow.setVisibility(deliveryRowVisibility);
            this.deliveryDivider.setVisibility(deliveryRowVisibility);
        }
        if ((dirtyFlags & 0x100401L) != 0L) {
            this.dealTypeChip.setVisibility(dealTypeChipVisibility);
            this.dealTypeIconView.setVisibility(dealTypeIconVisibility);
        }
        if ((0x100801L & dirtyFlags) != 0L) {
            // Formatting of each info object is left to a ViewBindingsKtKt helper, which runs only
            // when that object's mask matches.
            ViewBindingsKtKt.setDealTypeText(this.dealTypeText, dealTypeInfo);
        }
        if ((dirtyFlags & 0x102001L) != 0L) {
            this.deliveryChip.setVisibility(deliveryChipVisibility);
            this.deliveryIconView.setVisibility(deliveryIconVisibility);
        }
        if ((0x104001L & dirtyFlags) != 0L) {
            ViewBindingsKtKt.setDeliveryText(this.deliveryText, deliveryInfo);
        }
        if ((dirtyFlags & 0x100005L) != 0L) {
            this.keywordClearButton.setVisibility(keywordClearVisibility);
        }
        if ((dirtyFlags & 0x100003L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the content is unchanged,
            // so a value that a watcher just stored does not reset the cursor when it is bound
            // back.
            TextViewBindingAdapter.setText(this.keywordInput, keywordText);
        }
        // Watchers are attached only on a full invalidate (bit 20), not on a view model swap (bit
        // 0). They still follow a swapped model because they read this.viewModel each time they
        // fire.
        if ((0x100000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.keywordInput, null, null, null, this.keywordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.priceMinInput, null, null, null, this.priceMinWatcher);
            TextViewBindingAdapter.setTextWatcher(this.drawerPriceHighEditText, null, null, null, this.priceMaxWatcher);
            TextViewBindingAdapter.setTextWatcher(this.shopNameInput, null, null, null, this.shopNameWatcher);
        }
        if ((dirtyFlags & 0x180001L) != 0L) {
            this.priceMinClearButton.setVisibility(priceMinClearVisibility);
        }
        if ((0x140001L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.shopNameInput, priceMinText);
        }
        if ((0x100101L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.drawerPriceHighEditText, priceMaxText);
        }
        if ((dirtyFlags & 0x100081L) != 0L) {
            TextViewBindingAdapter.setText(this.priceMinInput, shopNameText);
        }
        if ((0x100021L & dirtyFlags) != 0L) {
            this.shopChip.setVisibility(shopChipVisibility);
            this.shopIconView.setVisibility(shopIconVisibility);
        }
        if ((dirtyFlags & 0x100041L) != 0L) {
            ViewBindingsKtKt.setShopText(this.shopInfoText, shopInfo);
        }
        if ((dirtyFlags & 0x110001L) != 0L) {
            this.sortChip.setVisibility(sortChipVisibility);
            this.sortIconView.setVisibility(sortIconVisibility);
        }
        if ((dirtyFlags & 0x120001L) != 0L) {
            ViewBindingsKtKt.setSortText(this.sortText, sortInfo);
        }
        if ((0x108001L & dirtyFlags) != 0L) {
            this.sortRadioGroup.setVisibility(sortRadioGroupVisibility);
        }
        // The shop divider and shop row share getFilterFlag's result, like the other row and
        // divider pairs.
        if ((dirtyFlags & 0x100011L) != 0L) {
            this.shopDivider.setVisibility(shopRowVisibility);
            this.shopRow.setVisibility(shopRowVisibility);
        }
    }

    /** Inflates {@code fragment_search_detail} and binds its views. */
    public static SearchFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so the binding is built first. A null root combined with
        // attachToRoot set to true fails at addView.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.fragment_search_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SearchFilterBinding(null, view);
    }
}
