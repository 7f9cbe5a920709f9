/*
 * Supplies ViewModelProvider with a HomeComponentViewModel bound to one component and the
 * application.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final HomeComponent component;
    public final Application application;

    public HomeViewModelFactory(Application application, HomeComponent item) {
        this.component = item;
        this.application = application;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Accepts HomeComponentViewModel or any supertype such as ViewModel, and builds a new
        // instance on each call; any other class throws.
        if (modelClass.isAssignableFrom(HomeComponentViewModel.class)) {
            return new HomeComponentViewModel(application, component);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
