/*
 * Turns a color resource id into a Compose color held in a long, resolving it against the
 * context's current theme through one shared instance.
 */
package app.compose.resources;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

final class ColorResourceResolver {
    public static final ColorResourceResolver instance = new ColorResourceResolver();

    private ColorResourceResolver() {
    }

    public final long resolveColor(Context context, int id) {
        return ColorKt.Color(context.getResources().getColor(id, context.getTheme()));
    }
}
