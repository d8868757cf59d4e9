// Stand-in for androidx.emoji2:emoji2-bundled (not served; emoji2 itself is): androidx.emoji2.bundled.BundledEmojiCompatConfig,
// the EmojiCompat configuration that loads the emoji font bundled in the app's assets. As the real one, it builds the
// metadata from the asset NotoColorEmojiCompat.ttf on a background thread; that font ships only inside the unserved
// artifact, so without it the load fails and EmojiCompat leaves text to the system fonts.
package androidx.emoji2.bundled;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {

    private static final String FONT_NAME = "NotoColorEmojiCompat.ttf";

    public BundledEmojiCompatConfig(Context context) {
        super(new BundledMetadataLoader(context.getApplicationContext()));
    }

    private static class BundledMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        private final Context context;

        BundledMetadataLoader(Context context) {
            this.context = context;
        }

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
            Thread thread = new Thread(() -> {
                try {
                    callback.onLoaded(MetadataRepo.create(context.getAssets(), FONT_NAME));
                } catch (Throwable t) {
                    callback.onFailed(t);
                }
            }, "EmojiCompatInitializer");
            thread.setDaemon(true);
            thread.start();
        }
    }
}
