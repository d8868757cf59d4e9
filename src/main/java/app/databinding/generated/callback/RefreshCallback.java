package app.databinding.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh callback that data binding generates for a listener expression: each instance
 * carries the source id of its expression and passes the refresh to the binding that handles it.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler mListener;
    final int mSourceId;

    public RefreshCallback(RefreshHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener.onRefresh(mSourceId);
    }

    public interface RefreshHandler {
        void onRefresh(int sourceId);
    }
}
