/*
 * Supplies the BusinessCalendarUsecase that the module's createExternalUseCase builds from a
 * PointRallyApi. The PointRallyApi provider is queried once inside each get(). The factory keeps
 * only the module and that provider.
 */
package app.di;

import analytics.PointRallyApi;
import jp.lorbeza.usecase.BusinessCalendarUsecase;

public final class UsecaseFactory implements javax.inject.Provider<BusinessCalendarUsecase> {
    private final AppModule component;

    private final javax.inject.Provider<PointRallyApi> pointRallyApiProvider;

    public UsecaseFactory(
            AppModule component,
            javax.inject.Provider<PointRallyApi> pointRallyApiProvider) {
        this.component = component;
        this.pointRallyApiProvider = pointRallyApiProvider;
    }

    public static UsecaseFactory create(
            AppModule component,
            javax.inject.Provider<PointRallyApi> pointRallyApiProvider) {
        return new UsecaseFactory(component, pointRallyApiProvider);
    }

    public static BusinessCalendarUsecase provideUsecase(
            AppModule component, PointRallyApi repository) {
        // Takes the PointRallyApi directly for callers that already have one. A null use case from
        // the module raises a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.createExternalUseCase(repository));
    }

    @Override
    public BusinessCalendarUsecase get() {
        return provideUsecase(component, pointRallyApiProvider.get());
    }
}
