package com.fsn.nds.app;

import androidx.lifecycle.SavedStateHandle;

/**
 * Collects a SavedStateHandle and builds a ViewModelFactoriesImpl. a(handle) returns this for
 * chaining and must run before b(), which passes the handle to dagger.internal.q.a. Every b() call
 * creates a new factories object.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.f {
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder a(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    public ViewModelFactoriesImpl b() {
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelFactoriesImpl(applicationContextModule, activityRetainedComponentImpl);
    }
}
