/*
 * Supplies the UserStateStore that the module's createUserService builds from a PreferenceStore.
 * The PreferenceStore provider is read once inside each get(), and then the module is called. The
 * factory stores only the module and that provider, not a built store.
 */
package app.di;

import analytics.PreferenceStore;
import analytics.UserStateStore;

public final class ItemRepositoryFactory implements javax.inject.Provider<UserStateStore> {
    private final AppModule component;

    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

    public ItemRepositoryFactory(
            AppModule component,
            javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
        this.component = component;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    public static ItemRepositoryFactory create(
            AppModule component,
            javax.inject.Provider<PreferenceStore> preferenceStoreProvider) {
        return new ItemRepositoryFactory(component, preferenceStoreProvider);
    }

    public static UserStateStore provideItemRepository(
            AppModule component, PreferenceStore preferenceStore) {
        // Callers that already hold a PreferenceStore can call this static method directly. A null
        // result raises a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createUserService(preferenceStore));
    }

    @Override
    public UserStateStore get() {
        return provideItemRepository(component, preferenceStoreProvider.get());
    }
}
