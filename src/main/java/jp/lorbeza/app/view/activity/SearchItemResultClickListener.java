/*
 * Click listener that captures a result activity, focus info, title view, item list and anchor
 * view at construction. On a click it forwards all of them, plus the view actually clicked, to
 * SearchItemResultActivity.dispatchFocusTagClick. The captured anchorView and the clicked view are
 * separate arguments.
 */
package jp.lorbeza.app.view.activity;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import jp.lorbeza.app.model.SearchItem;

public final class SearchItemResultClickListener implements View.OnClickListener {
    public final SearchItemResultActivity resultActivity;
    public final SearchItem.FocusInfo focusInfo;
    public final TextView titleView;
    /**
     * Raw ArrayList, passed through unchanged.
     */
    public final ArrayList itemList;
    public final View anchorView;

    public SearchItemResultClickListener(SearchItemResultActivity searchItemResultActivity, SearchItem.FocusInfo focusInfo, TextView textView, ArrayList arrayList, View view) {
        this.resultActivity = searchItemResultActivity;
        this.focusInfo = focusInfo;
        this.titleView = textView;
        this.itemList = arrayList;
        this.anchorView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchItemResultActivity.dispatchFocusTagClick(this.resultActivity, this.focusInfo, this.titleView, this.itemList, this.anchorView, view);
    }
}
