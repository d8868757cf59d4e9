package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Creates one kind of view model. ViewModelFactory picks the creator registered for the class a
 * screen asks for.
 */
public interface ViewModelCreator<T extends ViewModel> {
    T create();
}
