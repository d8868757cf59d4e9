/*
 * Exposes the RecyclerView and LorbezaProgress views of a search-tab layout and declares a
 * nullable KeepSearchTabViewModel variable.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class KeepSearchTabBinding2 extends androidx.databinding.ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final jp.lorbeza.app.view.customview.LorbezaProgress progress;



    /**
     * progress comes before recyclerView here, unlike the field order, so callers must match this
     * order.
     */
    protected KeepSearchTabBinding2(Object _bindingComponent, View _root, int _localFieldCount, jp.lorbeza.app.view.customview.LorbezaProgress progress, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    // variables
    @androidx.annotation.Nullable
    protected jp.lorbeza.app.view.home.tabs.search.KeepSearchTabViewModel viewModel;

}
