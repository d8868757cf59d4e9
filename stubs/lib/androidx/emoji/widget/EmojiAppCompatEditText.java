// Stand-in for androidx.emoji:emoji-appcompat (not served; only its successor emoji2 is):
// androidx.emoji.widget.EmojiAppCompatEditText. AppCompatEditText of appcompat 1.7 already handles emoji through
// emoji2 (served), so the stand-in is that view under the old name.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiAppCompatEditText extends AppCompatEditText {

    public EmojiAppCompatEditText(Context context) {
        super(context);
    }

    public EmojiAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
