/*
 * Connects a SearchItemResultViewModel to the search result layout. Construction maps the inflated
 * views into a 42-slot array, hands them to the base class, creates the click listeners and forces
 * a full rebind. Once setViewModel registers the model as observable slot 0, each property change
 * reaches onChangeViewModel, which sets one bit of dirtyFlags. executeBindings later reads and
 * clears those bits and updates only the views whose mask contains a set bit. Clicks on two
 * layouts come back through onClick and are forwarded to the model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;

import app.common.ViewBindingsKtKt;
import callback.ViewClickListener;
import jp.lorbeza.app.view.customview.LorbezaProgress;
import jp.lorbeza.app.view.customview.LorbezaSearchView;
import jp.lorbeza.app.view.search.SearchItemResultFooterLayout;
import jp.lorbeza.app.viewmodel.SearchItemResultViewModel;

public class SearchItemResultBindingImpl extends SearchItemResultBinding implements ViewClickListener.ClickHandler {
  /**
   * Null, so mapBindings has no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Maps a view's resource id to its slot in the bindings array for slots 13 to 41; slots 0 to 12
   * are not listed here, and they are the views whose tags the constructor clears.
   */
  private static final SparseIntArray viewIdsMap;

  static {
    includedLayouts = null;
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(2131361885, 13);
    viewIdsMap.put(2131363191, 14);
    viewIdsMap.put(2131362969, 15);
    viewIdsMap.put(2131362428, 16);
    viewIdsMap.put(2131362128, 17);
    viewIdsMap.put(2131363177, 18);
    viewIdsMap.put(2131363174, 19);
    viewIdsMap.put(2131363171, 20);
    viewIdsMap.put(2131362482, 21);
    viewIdsMap.put(2131362995, 22);
    viewIdsMap.put(2131362994, 23);
    viewIdsMap.put(2131362778, 24);
    viewIdsMap.put(2131362777, 25);
    viewIdsMap.put(2131362887, 26);
    viewIdsMap.put(2131362405, 27);
    viewIdsMap.put(2131362407, 28);
    viewIdsMap.put(2131362783, 29);
    viewIdsMap.put(2131362784, 30);
    viewIdsMap.put(2131362785, 31);
    viewIdsMap.put(2131362443, 32);
    viewIdsMap.put(2131362131, 33);
    viewIdsMap.put(2131362129, 34);
    viewIdsMap.put(2131362522, 35);
    viewIdsMap.put(2131363096, 36);
    viewIdsMap.put(2131362862, 37);
    viewIdsMap.put(2131362383, 38);
    viewIdsMap.put(2131362730, 39);
    viewIdsMap.put(2131361948, 40);
    viewIdsMap.put(2131362294, 41);
  }

  // views
  private final FrameLayout rootFrame;

  private final AppCompatTextView titleTextView;

  private final LinearLayout rootLayout;

  private final TextView subtitleTextView;

  /**
   * Each listener wraps this binding with a source id, so one onClick method serves both layouts.
   */
  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener firstClickListener;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400 alone.
   * Bits 0x1 to 0x200 mark view model properties and 0x400 marks a full rebind; every update mask
   * in executeBindings contains both 0x1 and 0x400.
   */
  private long dirtyFlags = -1;

  public SearchItemResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 42 is the size of the bindings array, one more than 41, the highest slot in viewIdsMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, includedLayouts, viewIdsMap));
  }

  private SearchItemResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count for the single observable view model and casts each slot
    // to the type the base constructor expects, in its parameter order.
    super(bindingComponent, root, 1, (AppBarLayout) bindings[13], (AHBottomNavigation) bindings[40],
        (LinearLayout) bindings[17], (Spinner) bindings[34], (FrameLayout) bindings[5],
        (FrameLayout) bindings[33], (LinearLayout) bindings[10], (AppCompatTextView) bindings[41],
        (SearchItemResultFooterLayout) bindings[38], (ImageView) bindings[27], (LinearLayout) bindings[28],
        (HorizontalScrollView) bindings[16], (ImageView) bindings[32], (ConstraintLayout) bindings[21],
        (AppCompatImageView) bindings[7], (FrameLayout) bindings[6], (FrameLayout) bindings[35],
        (CoordinatorLayout) bindings[39], (SwitchCompat) bindings[25], (TextView) bindings[24],
        (LinearLayout) bindings[29], (LinearLayout) bindings[30], (TextView) bindings[31],
        (LorbezaProgress) bindings[12], (RecyclerView) bindings[37], (TextView) bindings[26],
        (TextView) bindings[8], (LinearLayout) bindings[3], (RelativeLayout) bindings[15],
        (SwitchCompat) bindings[23], (TextView) bindings[22], (SwipeRefreshLayout) bindings[36],
        (CheckBox) bindings[20], (CheckBox) bindings[19], (CheckBox) bindings[18],
        (LinearLayout) bindings[4], (Toolbar) bindings[14], (LorbezaSearchView) bindings[2]);
    // These calls cover exactly the thirteen views in slots 0 to 12, clearing their tags once
    // mapping is done.
    this.actionLayout.setTag(null);
    this.resultLayout.setTag(null);
    this.searchIcon.setTag(null);
    this.priceLayout.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleTextView = (AppCompatTextView) bindings[11];
    this.titleTextView.setTag(null);
    this.subtitleTextView = (TextView) bindings[9];
    this.subtitleTextView.setTag(null);
    this.progressView.setTag(null);
    this.emptyText.setTag(null);
    this.ratingLayout.setTag(null);
    this.brandLayout.setTag(null);
    this.searchView.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 are what onClick switches on: 1 for actionLayout, 2 for priceLayout.
    secondClickListener = new ViewClickListener(this, 2);
    firstClickListener = new ViewClickListener(this, 1);
    // Runs after both listeners exist, because the pass it schedules attaches them when bit 0x400
    // is set.
    invalidateAll();
  }

  // Marks the view model as changed for the given property id.
  private boolean onChangeViewModel(SearchItemResultViewModel viewModel, int bindingFieldId) {
    // Each recognised id sets its own bit. For example, id 52 sets 0x80, which only the 0x481 mask
    // in executeBindings contains, so only resultLayout's visibility is rewritten. Id 0 sets 0x1,
    // which every mask contains, so all bound views refresh. An unknown id returns false and sets
    // nothing.
    if (bindingFieldId == 0) {
      // executeBindings reads and clears dirtyFlags under the same lock, so a bit set here is
      // either seen by the pending pass or kept for the next one.
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    } else if (bindingFieldId == 75) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    } else if (bindingFieldId == 61) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    } else if (bindingFieldId == 8) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    } else if (bindingFieldId == 122) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    } else if (bindingFieldId == 109) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    } else if (bindingFieldId == 72) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    } else if (bindingFieldId == 52) {
      synchronized(this) {
          dirtyFlags |= 0x80L;
      }
      return true;
    } else if (bindingFieldId == 47) {
      synchronized(this) {
          dirtyFlags |= 0x100L;
      }
      return true;
    } else if (bindingFieldId == 99) {
      synchronized(this) {
          dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work whenever any bit is set, including the initial all-ones value.
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing: 0x400 alone is enough, because every mask in executeBindings
      // contains it, so all views and both click listeners are rebound.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }

  // 131 is the id of the viewModel variable
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false so the caller knows this layout does not use the variable; a
    // value of the wrong type fails the cast with ClassCastException.
    if (variableId == 131) {
      setViewModel((SearchItemResultViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object _internalObservable, int bindingFieldId) {
    // Only slot 0 is registered, by setViewModel, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
      return onChangeViewModel((SearchItemResultViewModel) _internalObservable, bindingFieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(SearchItemResultViewModel viewModel) {
    // Moves the change listener from any earlier model to this one, or removes it when the
    // argument is null, so later property changes reach onFieldChange with slot 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is in every mask, so the next pass recomputes each bound view from the new model.
      dirtyFlags |= 0x1L;
    }
    // Announces the change of the viewModel variable to observers of this binding, then schedules
    // executeBindings.
    notifyPropertyChanged(131);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Source 1 comes from actionLayout and calls notifyScreenClosed; source 2 comes from
    // priceLayout and calls notifyPageView. Any other id, or a null model, does nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        SearchItemResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.notifyPageView();
        }
      }
    } else {
      SearchItemResultViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.notifyScreenClosed();
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together means a change that arrives while views are being
    // updated sets a fresh bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchItemResultViewModel viewModel = this.viewModel;
    int brandLayoutVisibility = 0;
    int emptyTextVisibility;
    String keyword;
    Drawable searchIconDrawable;
    int resultLayoutVisibility;
    String searchCountText;
    int progressVisibility;
    int ratingLayoutVisibility;
    int subtitleVisibility;

    // All values are computed before any view is touched. With no model, each boolean check yields
    // false, so emptyText, ratingLayout and brandLayout become GONE, while the int visibilities
    // stay 0 (View.VISIBLE) and the text and drawable become null.
    if ((dirtyFlags & 0x7ffL) != 0) {
        // 0x421 combines bit 0x20 (property 109) with 0x1 and 0x400; emptyText is shown exactly
        // when isProgressVisible returns true.
        long emptyTextFlags = dirtyFlags & 0x421L;
        if (emptyTextFlags != 0) {
            boolean showEmptyText;
            if (viewModel != null) {
                showEmptyText = viewModel.isProgressVisible();
            } else {
                showEmptyText = false;
            }
            if (emptyTextFlags != 0) {
                dirtyFlags |= showEmptyText ? 0x4000L : 0x2000L;
            }
            emptyTextVisibility = showEmptyText ? View.VISIBLE : View.GONE;
        } else {
            emptyTextVisibility = 0;
        }

        // Each mask pairs one property bit with 0x1 and 0x400: 0x80 for the error visibility,
        // 0x100 for the error message and 0x200 for the progress visibility.
        resultLayoutVisibility = (dirtyFlags & 0x481L) != 0 && viewModel != null ? viewModel.getErrorVisibility() : 0;
        searchCountText = (dirtyFlags & 0x501L) != 0 && viewModel != null ? viewModel.getErrorMessage() : null;
        progressVisibility = (dirtyFlags & 0x601L) != 0 && viewModel != null ? viewModel.getProgressVisibility() : 0;

        // 0x405 adds bit 0x4 (property 61); ratingLayout is VISIBLE only while isLoading returns
        // true.
        long ratingLayoutFlags = dirtyFlags & 0x405L;
        if (ratingLayoutFlags != 0) {
            boolean showRatingLayout;
            if (viewModel != null) {
                showRatingLayout = viewModel.isLoading();
            } else {
                showRatingLayout = false;
            }
            if (ratingLayoutFlags != 0) {
                dirtyFlags |= showRatingLayout ? 0x10000L : 0x8000L;
            }
            ratingLayoutVisibility = showRatingLayout ? View.VISIBLE : View.GONE;
        } else {
            ratingLayoutVisibility = 0;
        }

        subtitleVisibility = (dirtyFlags & 0x441L) != 0 && viewModel != null ? viewModel.getListVisibility() : 0;

        // 0x409 adds bit 0x8 (property 8); brandLayoutVisibility keeps its initial 0 (VISIBLE)
        // unless isCampaignActive is false.
        long brandLayoutFlags = dirtyFlags & 0x409L;
        if (brandLayoutFlags != 0) {
            boolean showBrandLayout;
            if (viewModel != null) {
                showBrandLayout = viewModel.isCampaignActive();
            } else {
                showBrandLayout = false;
            }
            if (brandLayoutFlags != 0) {
                dirtyFlags |= showBrandLayout ? 0x1000L : 0x800L;
            }
            if (!showBrandLayout) {
                brandLayoutVisibility = View.GONE;
            }
        }

        // 0x411 tracks property 122 for the search icon drawable, and 0x403 tracks property 75 for
        // the keyword shown in the search view.
        searchIconDrawable = (dirtyFlags & 0x411L) != 0 && viewModel != null ? viewModel.getLayoutDrawable() : null;
        keyword = (dirtyFlags & 0x403L) != 0 && viewModel != null ? viewModel.getKeyword2() : null;
    } else {
        // Without any bit in 0x7ff, no setter below runs, so these defaults are never written to a
        // view.
        searchIconDrawable = null;
        searchCountText = null;
        keyword = null;
        resultLayoutVisibility = 0;
        subtitleVisibility = 0;
        progressVisibility = 0;
        emptyTextVisibility = 0;
        ratingLayoutVisibility = 0;
        brandLayoutVisibility = 0;
    }

    // click listeners are attached only after a full invalidation
    if ((dirtyFlags & 0x400L) != 0) {
            this.actionLayout.setOnClickListener(firstClickListener);
            this.priceLayout.setOnClickListener(secondClickListener);
    }
    // Each setter runs only when its own mask matches, so a view whose property did not change
    // keeps its current state.
    if ((dirtyFlags & 0x481L) != 0) {
            this.resultLayout.setVisibility(resultLayoutVisibility);
    }
    if ((dirtyFlags & 0x411L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.searchIcon, searchIconDrawable);
    }
    if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, searchCountText);
    }
    if ((dirtyFlags & 0x441L) != 0) {
            this.subtitleTextView.setVisibility(subtitleVisibility);
    }
    if ((dirtyFlags & 0x601L) != 0) {
            this.progressView.setVisibility(progressVisibility);
    }
    if ((dirtyFlags & 0x421L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
    }
    if ((dirtyFlags & 0x405L) != 0) {
            this.ratingLayout.setVisibility(ratingLayoutVisibility);
    }
    if ((dirtyFlags & 0x409L) != 0) {
            this.brandLayout.setVisibility(brandLayoutVisibility);
    }
    if ((dirtyFlags & 0x403L) != 0) {
            // The keyword reaches the search view through the helper setSearchKeyword in
            // ViewBindingsKtKt.
            ViewBindingsKtKt.setSearchKeyword(this.searchView, keyword);
    }
  }

    /** Inflates {@code search_item_result} and binds its views. */
    public static SearchItemResultBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with attachToRoot false and adds the view by hand only when asked, so root may
        // be null only when attachToRoot is false. The binding is created with no binding
        // component.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.search_item_result, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SearchItemResultBindingImpl(null, view);
    }
}
