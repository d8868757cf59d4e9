/*
 * Adapts Uri models with an http or https scheme to the loader registered for ImageUrl. buildLoad
 * converts the URI to its string form and delegates, passing size and options through unchanged.
 * The factory looks that delegate up in the registry each time it builds a loader.
 */
package app.image.loader;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.DataLoader;
import model.DataLoaderFactory;
import model.DataLoaderRegistry;
import model.ImageUrl;

import options.LoadOptions;

public class UriStreamLoader implements DataLoader<Uri, InputStream> {
    private static final Set<String> httpSchemes = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    private final DataLoader<ImageUrl, InputStream> delegate;

    public UriStreamLoader(DataLoader<ImageUrl, InputStream> concreteLoader) {
        this.delegate = concreteLoader;
    }

    @Override
    public DataLoader.Load<InputStream> buildLoad(Uri uri, int width, int height, LoadOptions options) {
        return this.delegate.buildLoad(new ImageUrl(uri.toString()),
                width, height, options);
    }

    @Override
    public boolean handles(Uri model) {
        // The set lookup is case-sensitive, and a URI without a scheme gives null, which the set
        // does not contain, so such URIs are not handled.
        return httpSchemes.contains(model.getScheme());
    }

    public static class UriStreamLoaderFactory implements DataLoaderFactory<Uri, InputStream> {
        @Override
        public DataLoader<Uri, InputStream> build(DataLoaderRegistry multiFactory) {
            return new UriStreamLoader(multiFactory.find(ImageUrl.class, InputStream.class));
        }
    }
}
