/*
 * Image data loader that turns video URIs into thumbnail input streams. handles accepts only video
 * URIs. buildLoad returns a load only when the size counts as a thumbnail size and the frame-time
 * option equals -1; otherwise it returns null. The nested factory creates a loader on each build
 * call from its context.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import decode.FrameDecoder;

import java.io.InputStream;

import model.DataLoader;
import model.DataLoaderFactory;
import model.DataLoaderRegistry;

import options.LoadOptions;

import signature.ModelKey;

import thumbnail.ThumbnailFetchers;
import thumbnail.ThumbnailUris;

public class MediaStoreUriStreamLoader implements DataLoader<Uri, InputStream> {
    private final Context context;

    public MediaStoreUriStreamLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads the FrameDecoder.TARGET_TIME option: an unset option gives false, and only exactly -1
     * gives true, so any concrete frame time such as 1000 makes buildLoad return null.
     */
    private boolean isInfiniteTimeout(LoadOptions options) {
        Long duration = options.get(FrameDecoder.TARGET_TIME);
        // duration is a Long compared with an int literal; the comparison unboxes it, so the null
        // check must come first to avoid a NullPointerException.
        return duration != null && duration == -1;
    }

    @Override
    public DataLoader.Load<InputStream> buildLoad(Uri uri, int width, int height, LoadOptions options) {
        if (ThumbnailUris.isThumbnailSize(width, height) && isInfiniteTimeout(options)) {
            return new DataLoader.Load<>(new ModelKey(uri),
                    ThumbnailFetchers.forVideos(this.context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return ThumbnailUris.isVideoUri(model);
    }

    public static class MediaStoreUriStreamLoaderFactory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public MediaStoreUriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(DataLoaderRegistry multiFactory) {
            return new MediaStoreUriStreamLoader(this.context);
        }
    }
}
