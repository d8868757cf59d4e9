package viewmodelfactory

import androidx.lifecycle.ViewModel

/**
 * Creates one view model of its type; the component maps each view model class to its creator.
 */
fun interface ViewModelCreator<T : ViewModel> {
    fun create(): T
}
