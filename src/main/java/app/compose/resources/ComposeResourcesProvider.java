/*
 * Returns the Resources of the Context provided by the composition, for use by the other
 * composable resource lookups such as StringResources.
 */
package app.compose.resources;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposeResourcesProvider {
    public static final Resources currentResources(Composer composer, int $changed){
        if(androidx.compose.runtime.ComposerKt.isTraceInProgress()){
              androidx.compose.runtime.ComposerKt.traceEventStart(1554054999,$changed,-1,"androidx.compose.ui.res.resources (Resources.android.kt:30)");
        }
        // The configuration value is read only to subscribe this call to it, so a configuration
        // change recomposes the caller and the resources are fetched again.
        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        Context context=composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Resources resources=context.getResources();
        if(ComposerKt.isTraceInProgress()){
              ComposerKt.traceEventEnd();
        }
        return resources;
    }
}
