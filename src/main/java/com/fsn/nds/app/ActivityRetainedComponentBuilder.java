package com.fsn.nds.app;

/**
 * Every a() call creates a new ActivityRetainedComponentImpl tied to the given application
 * component.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.b {
    public final AppComponent applicationContextModule;

    public ActivityRetainedComponentBuilder(AppComponent applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    public ActivityRetainedComponentImpl a() {
        return new ActivityRetainedComponentImpl(applicationContextModule);
    }
}
