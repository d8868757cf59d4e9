package app.compose.resources;

import android.content.Context;

import androidx.compose.ui.graphics.s0_2;

final class ColorResourceResolver {
    public static final ColorResourceResolver instance = new ColorResourceResolver();

    private ColorResourceResolver() {
    }

    public final long resolveColor(Context context, int id) {
        // Uses the context's theme, so colors that depend on the theme resolve against the current
        // one.
        return s0_2.b(context.getResources().getColor(id, context.getTheme()));
    }
}
