/*
 * Supplies the DiskCache from the module's createDiskCache. There are no other inputs, each get()
 * calls the module again, and a null cache raises a NullPointerException.
 */
package app.di;

import jp.lorbeza.usecase.cache.DiskCache;

public final class DiskCacheFactory implements javax.inject.Provider<DiskCache> {
    private final AppModule component;

    public DiskCacheFactory(AppModule component) {
        this.component = component;
    }

    public static DiskCacheFactory create(AppModule component) {
        return new DiskCacheFactory(component);
    }

    public static DiskCache provideDiskCache(AppModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createDiskCache());
    }

    @Override
    public DiskCache get() {
        return provideDiskCache(component);
    }
}
