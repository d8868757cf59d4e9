/*
 * Exposes a composable-style color lookup that reads the Context from the composition and hands
 * it, with the resource id, to ColorResourceResolver.
 */
package app.compose.resources;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ColorResources {
    public static final long colorResource(int id, Composer composer,int $changed){
        // Tracing calls are made only while a trace is in progress, and the end call mirrors the
        // start so each section begun here is closed before returning.
        if(androidx.compose.runtime.ComposerKt.isTraceInProgress()){
              androidx.compose.runtime.ComposerKt.traceEventStart(-1777644873,$changed,-1,"androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)");
        }
        Context context=composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        long colorResource=ColorResourceResolver.instance.resolveColor(context,id);
        if(ComposerKt.isTraceInProgress()){
              ComposerKt.traceEventEnd();
        }
        return colorResource;
    }
}
