package viewmodelfactory

import androidx.lifecycle.ViewModel

/** Builds one view model; the app component maps each view model class to its creator. */
fun interface ViewModelCreator<T : ViewModel> {
    fun create(): T
}
