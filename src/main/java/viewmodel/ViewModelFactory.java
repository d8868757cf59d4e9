package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import viewmodelfactory.ViewModelCreator;

import java.util.Map;

/**
 * A ViewModelProvider.Factory over a map of creators keyed by view model class. A class with no
 * creator of its own is served by the creator of a subclass, if one is registered.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        ViewModelCreator<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, ViewModelCreator<? extends ViewModel>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return (T) creator.create();
    }
}
