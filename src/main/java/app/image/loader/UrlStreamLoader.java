/*
 * Adapts java.net.URL models to the ImageUrl loader found in the registry. handles accepts every
 * URL, and buildLoad wraps the URL in an ImageUrl and passes size and options through unchanged.
 */
package app.image.loader;

import java.io.InputStream;
import java.net.URL;

import model.DataLoader;
import model.DataLoaderFactory;
import model.DataLoaderRegistry;
import model.ImageUrl;

import options.LoadOptions;

public class UrlStreamLoader implements DataLoader<URL, InputStream> {
    private final DataLoader<ImageUrl, InputStream> delegate;

    public UrlStreamLoader(DataLoader<ImageUrl, InputStream> concreteLoader) {
        this.delegate = concreteLoader;
    }

    @Override
    public DataLoader.Load<InputStream> buildLoad(URL uri, int width, int height, LoadOptions options) {
        // The URL object itself is wrapped here, whereas the Uri adapter passes its string form.
        return this.delegate.buildLoad(new ImageUrl(uri), width, height, options);
    }

    @Override
    public boolean handles(URL model) {
        return true;
    }

    public static class UrlStreamLoaderFactory implements DataLoaderFactory<URL, InputStream> {
        @Override
        public DataLoader<URL, InputStream> build(DataLoaderRegistry multiFactory) {
            return new UrlStreamLoader(multiFactory.find(ImageUrl.class, InputStream.class));
        }
    }
}
