/*
 * Lets a view model act as its own ViewModelStoreOwner and SavedStateRegistryOwner, so child view
 * models can be scoped to its lifetime instead of a screen's. Children live in this object's own
 * store and are created through a lazily built SavedStateViewModelFactory that reads from this
 * object's saved-state registry. The store is emptied when this view model is cleared.
 */
package com.fsn.nds.app.modules.authentication.v2.viewmodel.owner;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel;

public final class SavedStateOwnerViewModel extends LifeCycleOwnerViewModel implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory, SavedStateRegistryOwner {
    /**
     * Bound to this owner when the field is initialised; getSavedStateRegistry hands out its
     * registry, and the default factory reads from that registry.
     */
    public final SavedStateRegistryController savedStateRegistryController = SavedStateRegistryController.create(this);

    public final ViewModelStore viewModelStore = new ViewModelStore();
    public SavedStateViewModelFactory savedStateFactory;

    public SavedStateOwnerViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Built on the first request and then cached, so every child created through the default
        // factory shares one factory instance; the null argument means no default arguments.
        if (savedStateFactory == null) {
            savedStateFactory = new SavedStateViewModelFactory(getApplication(), this, null);
        }
        return savedStateFactory;
    }

    @Override
    public void onCleared() {
        // Clearing the store runs onCleared on every child view model held in it, which ties their
        // lifetime to this one.
        viewModelStore.clear();
        super.onCleared();
    }

    @NonNull
    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistryController.getSavedStateRegistry();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
