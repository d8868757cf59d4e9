package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the view model of the requested class through the creator the component mapped to it.
 */
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards ViewModelCreator<out ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown view model class $modelClass")
        return creator.create() as T
    }
}
