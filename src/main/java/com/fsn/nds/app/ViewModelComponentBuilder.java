package com.fsn.nds.app;

import androidx.lifecycle.SavedStateHandle;

/**
 * Collects a SavedStateHandle and builds a ViewModelFactoriesImpl. savedStateHandle(handle) returns
 * this for chaining and must run before build(), which passes the handle to
 * Preconditions.checkBuilderRequirement. Every build() call creates a new factories object.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    @Override
    public ViewModelFactoriesImpl build() {
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelFactoriesImpl(applicationContextModule, activityRetainedComponentImpl);
    }
}
