package callback;

import android.widget.CompoundButton;

/**
 * The checked-change callback that data binding generates for a listener expression: each instance
 * carries the source id of its expression and passes the change to the binding that handles it.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final OnCheckedChangeHandler mListener;
    final int mSourceId;

    public CheckedChangeListener(OnCheckedChangeHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface OnCheckedChangeHandler {
        void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
