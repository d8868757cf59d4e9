/*
 * Binds activity_search_shop to a SearchShopViewModel and drives an included toolbar_search
 * binding. Five boolean getters become VISIBLE or GONE on the title text, bottom navigation,
 * progress bar, recycler view and content layout. Each observed property id sets its own dirty
 * bit, and executeBindings tests one mask per view, so a single property change updates only the
 * view that depends on it. A new view model, or invalidateAll, sets bits that every mask contains,
 * so all five views refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.lorbeza.app.viewmodel.SearchShopViewModel;

public class SearchShopBinding2 extends SearchShopBinding  {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slots are indexed like the bindings array of 13. View 1 hosts the toolbar_search
        // include, whose binding sits at index 8 and is cast to SearchBarBindingBase below. The
        // indexes here must stay in step with those casts.
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(
                1,
                new String[] {"toolbar_search"},
                new int[] {8},
                new int[] {2131558745});
        // Slots 7 and 9 to 12 are filled from these view ids. The constructor clears the tags of
        // the tagged slots.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131363192, 7);
        VIEWS_WITH_IDS.put(2131363012, 9);
        VIEWS_WITH_IDS.put(2131363015, 10);
        VIEWS_WITH_IDS.put(2131363014, 11);
        VIEWS_WITH_IDS.put(2131362730, 12);
    }
    @NonNull
    private final RelativeLayout mainLayout;
    @NonNull
    private final FrameLayout rootLayout;

    // bit 0: toolbar binding, bit 1: view model, bits 2-6: view model properties, 0x80: invalidate all
    private long mDirtyFlags = -1L;

    public SearchShopBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }
    private SearchShopBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2: onFieldChange treats slot 0 as the toolbar binding and slot 1 as the
        // view model.
        super(bindingComponent, root, 2
                , (TextView) bindings[4]
                , (com.aurelhubert.ahbottomnavigation.AHBottomNavigation) bindings[5]
                , (CoordinatorLayout) bindings[12]
                , (jp.lorbeza.app.view.customview.LorbezaProgress) bindings[6]
                , (RecyclerView) bindings[3]
                , (CardView) bindings[9]
                , (ScrollView) bindings[2]
                , (LinearLayout) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (View) bindings[7]
                , (SearchBarBindingBase) bindings[8]
        );
        this.titleText.setTag(null);
        this.bottomNavigation.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.contentLayout.setTag(null);
        // Marks the toolbar binding as contained in this one; executeBindings runs it through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        // Sets mDirtyFlags to 0x80, a bit that every mask in executeBindings includes, so the
        // first pass sets all five visibilities.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar binding also counts, even when this binding's own
        // flags are clear.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x80L;
        }
        // The toolbar binding is invalidated too, so a full refresh reaches the included views as
        // well.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. The value is cast to
        // SearchShopViewModel, so a value of the wrong type throws.
        if (jp.lorbeza.app.BR.viewModel == variableId) {
            setViewModel((SearchShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeToolbarSearch((SearchBarBindingBase) object, fieldId);
        case 1 :
            return onChangeViewModel((SearchShopViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarSearch(SearchBarBindingBase ToolbarSearch, int fieldId) {
        // Only field id 0 from the toolbar binding counts. It sets bit 0, which keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchShopViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed and sets bit 1, which every view mask contains.
        // Property ids 22, 20, 10, 11 and 19 set bits 0x4, 0x8, 0x10, 0x20 and 0x40 in turn. Any
        // other id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchShopViewModel ViewModel) {
        // Moves observer slot 1 to the new model before storing it. With null, observation stops
        // and every getter below is skipped, leaving all five views GONE.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own property listeners of the viewModel change before the rebind
        // is requested.
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int rootLayoutVisibilityBottom = 0;
        int errorTextVisibility = 0;
        int progressBarVisibility = 0;
        int detailLayoutVisibilityGone = 0;
        int recyclerViewVisibilityGone = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set by a change that arrives
            // during the pass start another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchShopViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0xfeL) != 0) {
            // Progress bar: mask 0xc2 is bit 1, property 19's bit 0x40 and 0x80, so
            // getLoadingVisible is read only when one of those bits is dirty.
            if ((dirtyFlags & 0xc2L) != 0) {
                boolean viewModelItemDetailVisibility = false;
                if (viewModel != null) {
                    viewModelItemDetailVisibility = viewModel.getLoadingVisible();
                };
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelItemDetailVisibility) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                };
                progressBarVisibility = viewModelItemDetailVisibility ? View.VISIBLE : View.GONE;
            };
            // Title text: mask 0x92 covers property 10's bit 0x10. getErrorShown true gives
            // VISIBLE; false or a null model gives GONE.
            if ((dirtyFlags & 0x92L) != 0) {
                boolean viewModelDetailVisibility = false;
                if (viewModel != null) {
                    viewModelDetailVisibility = viewModel.getErrorShown();
                };
                if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModelDetailVisibility) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                };
                detailLayoutVisibilityGone = viewModelDetailVisibility ? View.VISIBLE : View.GONE;
            };
            // Recycler view: mask 0x8a covers property 20's bit 0x8. For example, a change to
            // property 20 sets 0x8, which matches 0x8a but none of 0xc2, 0x92, 0xa2 or 0x86, so
            // only recyclerView's visibility is rewritten.
            if ((dirtyFlags & 0x8aL) != 0) {
                boolean ViewModelGoodsSearchVisibility = false;
                if (viewModel != null) {
                    ViewModelGoodsSearchVisibility = viewModel.getResultsShown();
                };
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (ViewModelGoodsSearchVisibility) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                };
                recyclerViewVisibilityGone = ViewModelGoodsSearchVisibility ? View.VISIBLE : View.GONE;
            };
            // Bottom navigation: mask 0xa2 covers property 11's bit 0x20 and reads
            // getShowScrollTop.
            if ((dirtyFlags & 0xa2L) != 0) {
                boolean ViewModelRootVisibility = false;
                if (viewModel != null) {
                    ViewModelRootVisibility = viewModel.getShowScrollTop();
                };
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (ViewModelRootVisibility) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                };
                rootLayoutVisibilityBottom = ViewModelRootVisibility ? View.VISIBLE : View.GONE;
            };
        };
        // Content layout: mask 0x86 covers property 22's bit 0x4 and reads getHasShopList. The
        // block sits outside the 0xfe check, but 0x86 is a subset of 0xfe.
        if ((dirtyFlags & 0x86L) != 0) {
            {
                boolean viewModelGoodsSearchVisibility = false;
                if (viewModel != null) {
                    viewModelGoodsSearchVisibility = viewModel.getHasShopList();
                };
                if ((dirtyFlags & 0x86L) != 0) {
                    if (viewModelGoodsSearchVisibility) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                };
                errorTextVisibility = viewModelGoodsSearchVisibility ? View.VISIBLE : View.GONE;
            };
        };
        // Each view is written under the same mask that computed its value. So the default 0 in
        // each local, which equals View.VISIBLE, is never written to a view.
        if ((dirtyFlags & 0x92L) != 0) {
            this.titleText.setVisibility(detailLayoutVisibilityGone);
        };
        if ((dirtyFlags & 0xa2L) != 0) {
            this.bottomNavigation.setVisibility(rootLayoutVisibilityBottom);
        };
        if ((dirtyFlags & 0xc2L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        };
        if ((dirtyFlags & 0x8aL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibilityGone);
        };
        if ((dirtyFlags & 0x86L) != 0) {
            this.contentLayout.setVisibility(errorTextVisibility);
        };
        // Runs the toolbar binding's pending bindings after this binding's own, on every pass
        // whatever the flags.
        executeBindingsOn(this.includedBinding);
    }

    /** Inflates {@code activity_search_shop} and binds its views. */
    public static SearchShopBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false, so root only supplies layout params. The view is added
        // afterwards when requested, which requires a non-null root.
        android.view.View view = inflater.inflate(jp.lorbeza.app.R.layout.activity_search_shop, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new SearchShopBinding2(null, view);
    }
}
