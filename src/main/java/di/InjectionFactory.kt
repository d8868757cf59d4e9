package di

/**
 * Marks the classes whose static methods build what DaggerAppComponent injects.
 */
interface InjectionFactory
