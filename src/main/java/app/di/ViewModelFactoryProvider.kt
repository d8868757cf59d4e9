/*
 * Wraps a map from ViewModel class to its creator in a ViewModelFactory, through the companion, so
 * no instance is needed.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodelfactory.ViewModelCreator
import viewmodel.ViewModelFactory

interface ViewModelFactoryProvider {

    companion object {

        fun createFactory(
            creators: Map<Class<out ViewModel>, @JvmSuppressWildcards ViewModelCreator<out ViewModel>>
        ): ViewModelProvider.Factory = ViewModelFactory(creators)
    }
}
