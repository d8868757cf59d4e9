/*
 * Abstract base that exposes a header view and six text labels found in the inflated layout. It
 * declares no bound variables, so ItemDetailBinding2 only assigns these views and never writes to
 * them during binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding2 extends ViewDataBinding {

    public final TextView headerView;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final AppCompatTextView label6;

    /**
     * Each field takes the argument in the same position. The subclass passes its slot array in a
     * fixed order, so reordering these parameters would change which view each field holds.
     */
    protected ItemInfoBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView headerView, AppCompatTextView label1
        , AppCompatTextView label2, AppCompatTextView label3
        , AppCompatTextView label4, AppCompatTextView label5
        , AppCompatTextView label6) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

}
