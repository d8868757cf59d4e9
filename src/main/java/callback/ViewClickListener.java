package callback;

import android.view.View;

/**
 * The click callback that data binding generates for a listener expression: each instance carries
 * the source id of its expression and passes the click to the binding that handles it.
 */
public final class ViewClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ViewClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
