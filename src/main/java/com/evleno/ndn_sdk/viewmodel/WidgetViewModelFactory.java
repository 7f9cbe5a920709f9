/*
 * Builds view models for ViewModelProvider, handing each the Repository passed at construction;
 * PageViewModel is the only supported class.
 */
package com.evleno.ndn_sdk.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evleno.ndn_sdk.repository.Repository;

/**
 * Makes the SDK's view models with the SDK's Repository.
 */
public final class WidgetViewModelFactory implements ViewModelProvider.Factory {
    private final Repository repository;

    public WidgetViewModelFactory(Repository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel.class itself yields a
        // PageViewModel.
        if (modelClass.isAssignableFrom(PageViewModel.class)) {
            return (T) new PageViewModel(repository);
        }
        // Fails loudly rather than returning null.
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
