/*
 * Supplies the SdkController that a no-argument module method creates. Each get() calls that
 * method again, and a null result raises a NullPointerException.
 */
package app.di;

import analytics.SdkController;

public final class ConfigFactory implements javax.inject.Provider<SdkController> {
    private final AppModule component;

    public ConfigFactory(AppModule component) {
        this.component = component;
    }

    public static ConfigFactory create(AppModule component) {
        return new ConfigFactory(component);
    }

    public static SdkController provideConfig(AppModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createSiftService());
    }

    @Override
    public SdkController get() {
        return provideConfig(component);
    }
}
