/*
 * Image data loader that builds a network fetch for an ImageUrl, using a timeout read from the
 * load options. Before fetching, it looks the URL up in a cache and reuses the instance already
 * stored there, so equal URLs resolve to one object. The factory creates that cache once and hands
 * it to every loader it builds, so all of them share it.
 */
package app.image.loader;

import fetch.UrlStreamFetcher;

import java.io.InputStream;

import model.DataLoader;
import model.DataLoaderFactory;
import model.DataLoaderRegistry;
import model.ImageUrl;
import model.LoadCache;

import options.LoadOption;
import options.LoadOptions;

public class HttpUrlStreamLoader implements DataLoader<ImageUrl, InputStream> {
    /**
     * Falls back to 2500 when the load options do not set this option; code that sets it must use
     * the same key string.
     */
    public static final LoadOption<Integer> timeoutOption = LoadOption.withDefault("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    private final LoadCache<ImageUrl, ImageUrl> urlCache;

    public HttpUrlStreamLoader(LoadCache<ImageUrl, ImageUrl> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public DataLoader.Load<InputStream> buildLoad(ImageUrl model, int width, int height, LoadOptions options) {
        LoadCache<ImageUrl, ImageUrl> cache = this.urlCache;
        if (cache != null) {
            // Width and height are fixed at 0 so the cache keys on the URL alone. For example, a
            // second request for an equal URL gets back the instance stored by the first.
            ImageUrl result = cache.get(model, 0, 0);
            if (result == null) {
                this.urlCache.put(model, 0, 0, model);
            } else {
                model = result;
            }
        }
        return new DataLoader.Load<>(model,
                new UrlStreamFetcher(model, options.get(timeoutOption).intValue()));
    }

    @Override
    public boolean handles(ImageUrl model) {
        // Accepts every ImageUrl without inspecting it.
        return true;
    }

    public static class HttpUrlStreamLoaderFactory implements DataLoaderFactory<ImageUrl, InputStream> {
        private final LoadCache<ImageUrl, ImageUrl> urlCache = new LoadCache<>(500L);

        @Override
        public DataLoader<ImageUrl, InputStream> build(DataLoaderRegistry multiFactory) {
            return new HttpUrlStreamLoader(this.urlCache);
        }
    }
}
