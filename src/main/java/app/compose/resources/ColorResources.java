package app.compose.resources;

import android.content.Context;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.i_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ColorResources {
    public static final long colorResource(int id, g_2 composer,int $changed){
        // The begin call here and the end call below share the same guard. They must stay paired,
        // or they will not balance.
        if(androidx.compose.runtime.i_2.I()){
              androidx.compose.runtime.i_2.U(-1777644873,$changed,-1,"androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)");
        }
        // The context comes from the composition, so the color follows the current context.
        Context context=composer.A(AndroidCompositionLocals_androidKt.g());
        long colorResource=ColorResourceResolver.instance.resolveColor(context,id);
        if(i_2.I()){
              i_2.T();
        }
        return colorResource;
    }
}
