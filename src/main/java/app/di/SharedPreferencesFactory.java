/*
 * Exposes the module's createSharedPreferences as a Provider of android SharedPreferences. There
 * are no other inputs, each get() calls the module again, and a null result raises a
 * NullPointerException.
 */
package app.di;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements javax.inject.Provider<SharedPreferences> {
    private final AppModule component;

    public SharedPreferencesFactory(AppModule component) {
        this.component = component;
    }

    public static SharedPreferencesFactory create(AppModule component) {
        return new SharedPreferencesFactory(component);
    }

    public static SharedPreferences provideSharedPreferences(
            AppModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(component);
    }
}
