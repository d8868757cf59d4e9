/*
 * Image data loader that turns image content URIs into thumbnail input streams. handles accepts
 * only image URIs. buildLoad returns a load only when the requested width and height count as a
 * thumbnail size; for any other size it returns null, so this loader offers nothing for that
 * request. The nested factory builds a new loader on each build call from the context it was
 * given.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import model.DataLoader;
import model.DataLoaderFactory;
import model.DataLoaderRegistry;

import options.LoadOptions;

import signature.ModelKey;

import thumbnail.ThumbnailFetchers;
import thumbnail.ThumbnailUris;

public class ContentUriStreamLoader implements DataLoader<Uri, InputStream> {
    private final Context context;

    public ContentUriStreamLoader(Context context) {
        // Keeps the application context so the loader does not hold on to a shorter-lived context
        // such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public DataLoader.Load<InputStream> buildLoad(Uri uri, int width, int height, LoadOptions options) {
        if (ThumbnailUris.isThumbnailSize(width, height)) {
            // The key wraps the URI alone, so requests for the same URI at different thumbnail
            // sizes share one key.
            return new DataLoader.Load<>(new ModelKey(uri),
                    ThumbnailFetchers.forImages(this.context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri model) {
        return ThumbnailUris.isImageUri(model);
    }

    public static class ContentUriStreamLoaderFactory implements DataLoaderFactory<Uri, InputStream> {
        private final Context context;

        public ContentUriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public DataLoader<Uri, InputStream> build(DataLoaderRegistry multiFactory) {
            return new ContentUriStreamLoader(this.context);
        }
    }
}
