package app.compose.resources;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposeResourcesProvider {
    /**
     * Returns the Resources of the context taken from the current composition. The guarded begin
     * and end calls must stay paired.
     */
    public static final Resources currentResources(g_2 composer, int $changed){
        if(androidx.compose.runtime.i_2.I()){
              androidx.compose.runtime.i_2.U(1554054999,$changed,-1,"androidx.compose.ui.res.resources (Resources.android.kt:30)");
        }
        // The value read here is discarded. Only the context read below is used.
        composer.A(AndroidCompositionLocals_androidKt.f());
        Context context=composer.A(AndroidCompositionLocals_androidKt.g());
        Resources resources=context.getResources();
        if(i_2.I()){
              i_2.T();
        }
        return resources;
    }
}
