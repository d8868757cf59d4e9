package app.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text-changed callback that data binding generates for a listener expression: each instance
 * carries the source id of its expression and passes the change to the binding that handles it.
 */
public final class ClickListenerImpl implements TextViewBindingAdapter.OnTextChanged {
    final TextChangeListener mListener;
    final int mSourceId;

    public ClickListenerImpl(TextChangeListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener.onTextChanged(mSourceId, s, start, before, count);
    }

    public interface TextChangeListener {
        void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
