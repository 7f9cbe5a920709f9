/*
 * Collects the application component and a saved state handle holder. build() constructs the
 * retained component from the application component alone.
 */
package com.fsn.nds.app;

/**
 * Every build() call creates a new ActivityRetainedComponentImpl tied to the given application
 * component.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public final AppComponent applicationContextModule;

    /**
     * Every retained component built here shares this one application component.
     */
    public ActivityRetainedComponentBuilder(AppComponent applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
        // Returns this so the call can be chained before build().
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(applicationContextModule);
    }
}
