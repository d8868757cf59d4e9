/*
 * Abstract data-binding base for a search-condition screen. It stores the screen's views as public
 * final fields, keeps a SearchViewModel reference for subclasses and leaves setViewModel abstract.
 * A subclass constructor passes each view once, in the constructor's parameter order, and the base
 * only assigns them. getViewModel reads back whatever a subclass last stored.
 */
package app.databinding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.lorbeza.app.view.customview.LorbezaRadioButton;
import jp.lorbeza.app.view.search.SearchViewModel;

public abstract class SearchConditionBindingBase extends ViewDataBinding {

    /**
     * Protected and never assigned in this class, so getViewModel returns null until a subclass
     * stores a model.
     */
    protected SearchViewModel viewModel;
    public final ImageView searchIcon;
    /**
     * The Row fields differ in type: most are RelativeLayouts, but dealTypeRow is a FrameLayout,
     * shopRow a TextView and conditionRow a LinearLayout. Code that handles them together must use
     * the common View type.
     */
    public final RelativeLayout keywordRow;
    public final RelativeLayout priceRow;
    public final RelativeLayout stockRow;
    public final TextView keywordLabel;
    public final FrameLayout keywordContainer;
    /**
     * The four Chip fields (dealTypeChip, deliveryChip, shopChip and sortChip) are all plain
     * TextViews.
     */
    public final TextView dealTypeChip;
    public final TextView priceLabel;
    public final FrameLayout priceContainer;
    public final TextView deliveryChip;
    public final TextView dealTypeText;
    public final FrameLayout stockContainer;
    public final TextView shopChip;
    public final TextView sortText;
    /**
     * Seven filter rows each pair a RelativeLayout with a SwitchCompat: free shipping, point,
     * coupon, new arrival, review, rating and delivery.
     */
    public final RelativeLayout freeShippingRow;
    public final SwitchCompat freeShippingSwitch;
    public final TextView freeShippingLabel;
    public final RelativeLayout pointRow;
    public final SwitchCompat pointSwitch;
    public final FrameLayout dealTypeRow;
    /**
     * priceMinInput and drawerPriceHighEditText are the two price EditTexts. Together with
     * keywordInput and shopNameInput, they are the only EditText fields.
     */
    public final EditText priceMinInput;
    public final FrameLayout maxPriceContainer;
    public final EditText drawerPriceHighEditText;
    public final TextView priceRangeLabel;
    public final RelativeLayout couponRow;
    public final SwitchCompat couponSwitch;
    public final RelativeLayout newArrivalRow;
    public final SwitchCompat newArrivalSwitch;
    public final EditText keywordInput;
    public final EditText shopNameInput;
    public final RelativeLayout reviewRow;
    public final SwitchCompat reviewSwitch;
    public final FrameLayout reviewContainer;
    public final TextView reviewLabel;
    public final TextView sortChip;
    public final FrameLayout ratingContainer;
    public final TextView shopInfoText;
    public final TextView shopRow;
    public final RelativeLayout ratingRow;
    public final SwitchCompat ratingSwitch;
    public final RelativeLayout deliveryRow;
    public final SwitchCompat deliverySwitch;
    public final TextView deliveryText;
    public final TextView deliveryHint;
    public final AppCompatImageView keywordClearButton;
    public final TextView priceMinClearButton;
    /**
     * categoryList is the only RecyclerView; this base sets neither its adapter nor its layout
     * manager.
     */
    public final RecyclerView categoryList;
    public final LinearLayout conditionRow;
    public final ScrollView scrollContainer;
    public final RelativeLayout bottomRow;
    public final RelativeLayout applyRow;
    public final ImageView closeButtonIcon;
    public final TextView resultCountText;
    public final LinearLayout sortOptionLayout;
    /**
     * Each of the three sort radio buttons comes right after its own LinearLayout wrapper, and the
     * constructor takes them as alternating layout and button arguments at the end of its list.
     */
    public final LorbezaRadioButton sortRadio1;
    public final LinearLayout sortOptionLayout2;
    public final LorbezaRadioButton sortRadio2;
    public final LinearLayout sortOptionLayout3;
    public final LorbezaRadioButton sortRadio3;

    /**
     * One parameter per view field, matched purely by position. Many neighbouring parameters share
     * a type (TextView, RelativeLayout, SwitchCompat, FrameLayout), so passing two of them in
     * swapped order compiles and binds the wrong view.
     */
    protected SearchConditionBindingBase(Object obj, View view, int i, ImageView imageView, RelativeLayout relativeLayout,
                                         RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView, FrameLayout frameLayout,
                                         TextView textView2, TextView textView3, FrameLayout frameLayout2, TextView textView4, TextView textView5,
                                         FrameLayout frameLayout3, TextView textView6, TextView textView7, RelativeLayout relativeLayout4,
                                         SwitchCompat switchCompat, TextView textView8, RelativeLayout relativeLayout5, SwitchCompat switchCompat2,
                                         FrameLayout frameLayout4, EditText editText, FrameLayout frameLayout5, EditText editText2,
                                         TextView textView9, RelativeLayout relativeLayout6, SwitchCompat switchCompat3, RelativeLayout relativeLayout7,
                                         SwitchCompat switchCompat4, EditText editText3, EditText editText4, RelativeLayout relativeLayout8,
                                         SwitchCompat switchCompat5, FrameLayout frameLayout6, TextView textView10, TextView textView11,
                                         FrameLayout frameLayout7, TextView textView12, TextView textView13, RelativeLayout relativeLayout9,
                                         SwitchCompat switchCompat6, RelativeLayout relativeLayout10, SwitchCompat switchCompat7, TextView textView14,
                                         TextView textView15, AppCompatImageView appCompatImageView, TextView textView16, RecyclerView recyclerView,
                                         LinearLayout linearLayout, ScrollView scrollView, RelativeLayout relativeLayout11,
                                         RelativeLayout relativeLayout12, ImageView imageView2, TextView textView17, LinearLayout linearLayout2,
                                         LorbezaRadioButton lorbezaRadioButton, LinearLayout linearLayout3, LorbezaRadioButton lorbezaRadioButton2,
                                         LinearLayout linearLayout4, LorbezaRadioButton lorbezaRadioButton3) {
        // The third argument is the number of observed fields the subclass registers; it goes to
        // ViewDataBinding unchanged before any field here is set.
        super(obj, view, i);
        this.searchIcon = imageView;
        this.keywordRow = relativeLayout;
        this.priceRow = relativeLayout2;
        this.stockRow = relativeLayout3;
        this.keywordLabel = textView;
        this.keywordContainer = frameLayout;
        this.dealTypeChip = textView2;
        this.priceLabel = textView3;
        this.priceContainer = frameLayout2;
        this.deliveryChip = textView4;
        this.dealTypeText = textView5;
        this.stockContainer = frameLayout3;
        this.shopChip = textView6;
        this.sortText = textView7;
        this.freeShippingRow = relativeLayout4;
        this.freeShippingSwitch = switchCompat;
        this.freeShippingLabel = textView8;
        this.pointRow = relativeLayout5;
        this.pointSwitch = switchCompat2;
        this.dealTypeRow = frameLayout4;
        this.priceMinInput = editText;
        this.maxPriceContainer = frameLayout5;
        this.drawerPriceHighEditText = editText2;
        this.priceRangeLabel = textView9;
        this.couponRow = relativeLayout6;
        this.couponSwitch = switchCompat3;
        this.newArrivalRow = relativeLayout7;
        this.newArrivalSwitch = switchCompat4;
        this.keywordInput = editText3;
        this.shopNameInput = editText4;
        this.reviewRow = relativeLayout8;
        this.reviewSwitch = switchCompat5;
        this.reviewContainer = frameLayout6;
        this.reviewLabel = textView10;
        this.sortChip = textView11;
        this.ratingContainer = frameLayout7;
        this.shopInfoText = textView12;
        this.shopRow = textView13;
        this.ratingRow = relativeLayout9;
        this.ratingSwitch = switchCompat6;
        this.deliveryRow = relativeLayout10;
        this.deliverySwitch = switchCompat7;
        this.deliveryText = textView14;
        this.deliveryHint = textView15;
        // keywordClearButton is an AppCompatImageView, unlike the plain ImageViews searchIcon and
        // closeButtonIcon.
        this.keywordClearButton = appCompatImageView;
        this.priceMinClearButton = textView16;
        this.categoryList = recyclerView;
        this.conditionRow = linearLayout;
        this.scrollContainer = scrollView;
        this.bottomRow = relativeLayout11;
        this.applyRow = relativeLayout12;
        this.closeButtonIcon = imageView2;
        this.resultCountText = textView17;
        this.sortOptionLayout = linearLayout2;
        this.sortRadio1 = lorbezaRadioButton;
        this.sortOptionLayout2 = linearLayout3;
        this.sortRadio2 = lorbezaRadioButton2;
        this.sortOptionLayout3 = linearLayout4;
        this.sortRadio3 = lorbezaRadioButton3;
    }

    /**
     * Declared abstract, so each concrete binding decides how the model is stored in viewModel and
     * when its views update.
     */
    public abstract void setViewModel(SearchViewModel searchViewModel);

    /**
     * Returns the stored field directly, with no null check and no rebind.
     */
    public SearchViewModel getViewModel() {
        return this.viewModel;
    }
}
