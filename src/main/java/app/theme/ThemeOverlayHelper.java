/*
 * Builds the Context a view should inflate with from its XML attributes. It reads the
 * materialThemeOverlay style and, when that style is set and the context is not already wrapped in
 * it, wraps the context in a ContextThemeWrapper for that style. It then applies any android:theme
 * or app:theme from the attributes on top. Each reader obtains one TypedArray and recycles it
 * before returning.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {

    private static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    private static final int[] styleAttrs = {
            R.attr.materialThemeOverlay
    };

    private static int readThemeResId(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int themeResId = typedArray.getResourceId(0, 0);
        int overlayResId = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // Index 0 is android.R.attr.theme, following the order of themeAttrs, so it wins over the
        // Material theme attribute; 0 from both means no theme was set.
        return themeResId != 0 ? themeResId : overlayResId;
    }

    private static int readStyleResId(Context context, AttributeSet attributeSet, int attrId, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styleAttrs, attrId, defStyleRes);
        int styleResId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return styleResId;
    }

    // Wraps the context in the style only when one is set and not already applied
    public static Context createThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int styleId = readStyleResId(context, attributeSet, defStyleAttr, defStyleRes);
        boolean isAlreadyThemedContext = false;
        // The comparison is by resource id, so a context already wrapped in this exact style is
        // returned as is rather than being wrapped again.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == styleId) {
            isAlreadyThemedContext = true;
        }

        if (styleId != 0 && !isAlreadyThemedContext) {
            Context themedContext = new ContextThemeWrapper(context, styleId);
            int themeId = readThemeResId(context, attributeSet);
            if (themeId != 0) {
                // force=true lets the view's own theme attributes override values that the overlay
                // style already set.
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
