/*
 * Looks up string resources for composable callers, either plain or formatted with arguments,
 * using the Resources returned by ComposeResourcesProvider.
 */
package app.compose.resources;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Arrays;

public final class StringResources {
    public static final String stringResource(int id, Composer composer,int $changed){
        if(androidx.compose.runtime.ComposerKt.isTraceInProgress()){
              ComposerKt.traceEventStart(1223887937,$changed,-1,"androidx.compose.ui.res.stringResource (StringResources.android.kt:32)");
        }
        Resources resources=ComposeResourcesProvider.currentResources(composer,0);
        // getString throws Resources.NotFoundException when the id does not exist.
        String string=resources.getString(id);
        if(ComposerKt.isTraceInProgress()){
              ComposerKt.traceEventEnd();
        }
        return string;
    }

    public static final String stringResourceWithArgs(int id, Object[] formatArgs, Composer composer,int $changed){
        if(androidx.compose.runtime.ComposerKt.isTraceInProgress()){
              ComposerKt.traceEventStart(2071230100,$changed,-1,"androidx.compose.ui.res.stringResource (StringResources.android.kt:46)");
        }
        Resources resources=ComposeResourcesProvider.currentResources(composer,0);
        // The argument array is copied before being passed as varargs; for a pattern "%1$d items"
        // and args {3} the result is "3 items". A null formatArgs throws NullPointerException at
        // formatArgs.length.
        String string=resources.getString(id,Arrays.copyOf(formatArgs,formatArgs.length));
        if(ComposerKt.isTraceInProgress()){
              ComposerKt.traceEventEnd();
        }
        return string;
    }
}
