package app.di;

import analytics.SdkController;

public final class ConfigFactory implements provider.InstanceProvider<SdkController> {
    private final AppModule component;

    public ConfigFactory(AppModule component) {
        this.component = component;
    }

    public static ConfigFactory create(AppModule component) {
        return new ConfigFactory(component);
    }

    public static SdkController provideConfig(AppModule component) {
        return checks.ProvisionChecks.requireProvided(component.createSiftService());
    }

    @Override
    public SdkController get() {
        return provideConfig(component);
    }
}
