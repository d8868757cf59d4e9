/*
 * Supplies time-zone rules to the ThreeTen backport by reading TZDB.dat from the app's assets and
 * registering a provider built from it. A missing or unreadable file is rethrown as an
 * IllegalStateException, so no provider is registered in that case.
 */
package app.time.tzdb;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

final class TzdbAssetLoader extends ZoneRulesInitializer {
    private final Context context;

    TzdbAssetLoader(Context context) {
        this.context = context;
    }

    @Override
    protected void initializeProviders() {
        InputStream is = null;
        TzdbZoneRulesProvider provider;
        try {
            is = this.context.getAssets().open("org/threeten/bp/TZDB.dat");
            // The provider is built inside the try so the stream is still open while it is parsed;
            // the finally then closes it whether parsing succeeded or not, ignoring any close
            // error.
            provider = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            throw new IllegalStateException("TZDB.dat missing from assets.", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only when provider was assigned, because any IOException has already been
        // rethrown; registration happens after the stream is closed.
        ZoneRulesProvider.registerProvider(provider);
    }
}
