// Stand-in for androidx.emoji:emoji-appcompat (not served; only its successor emoji2 is):
// androidx.emoji.widget.EmojiAppCompatTextView. AppCompatTextView of appcompat 1.7 already renders emoji through
// emoji2 (served), so the stand-in is that view under the old name.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {

    public EmojiAppCompatTextView(Context context) {
        super(context);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
