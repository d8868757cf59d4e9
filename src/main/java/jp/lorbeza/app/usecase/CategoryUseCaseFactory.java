/*
 * Builds CategoryUseCase instances for injection. get pulls a CategoryService from the held
 * provider and passes it to createUseCase, which wraps it in a new use case.
 */
package jp.lorbeza.app.usecase;

import javax.inject.Provider;

import api.CategoryService;

public final class CategoryUseCaseFactory implements Provider {
    private final Provider<CategoryService> provider;

    public CategoryUseCaseFactory(Provider<CategoryService> provider) {
        this.provider = provider;
    }

    public static CategoryUseCaseFactory create(Provider<CategoryService> provider) {
        return new CategoryUseCaseFactory(provider);
    }

    /**
     * Static, so a use case can be built from a service already at hand without a factory
     * instance.
     */
    public static CategoryUseCase createUseCase(CategoryService categoryService) {
        return new CategoryUseCase(categoryService);
    }

    /**
     * Each call asks the provider again and returns a new use case.
     */
    @Override // inject.Provider
    public CategoryUseCase get() {
        return createUseCase(this.provider.get());
    }
}
