/*
 * Converts a dimension resource into a dp value by dividing its pixel size by the screen density
 * taken from the composition.
 */
package app.compose.resources;

import android.content.Context;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.unit.DpUnit;
import app.unit.ScreenDensity;

public final class DimensionResources {
    public static final float dimensionResource(int id, g_2 composer, int $changed) {
        if (i_2.I()) {
            i_2.U(804324951, $changed, -1, "androidx.compose.ui.res.dimensionResource (PrimitiveResources.android.kt:75)");
        }
        Context context = composer.A(AndroidCompositionLocals_androidKt.g());
        ScreenDensity density = composer.A(CompositionLocalsKt.d());
        // getDimension yields pixels, so a 48px dimension at density 2.0 gives DpUnit.of(24.0); a
        // density of zero would make the float division produce infinity.
        float dp = DpUnit.of(context.getResources().getDimension(id) / density.getDensity());
        if (i_2.I()) {
            i_2.T();
        }
        return dp;
    }
}
