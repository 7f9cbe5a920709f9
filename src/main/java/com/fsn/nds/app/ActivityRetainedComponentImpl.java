package com.fsn.nds.app;

import javax.inject.Provider;

/**
 * Retained component that activityComponentBuilder() hands to each new ActivityComponentBuilder, so activities built from
 * it share it.
 */
public final class ActivityRetainedComponentImpl extends HiltComponents.ActivityRetainedC {
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public Provider activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent applicationContextModule) {
        this.activityRetainedComponentImpl = this;
        this.applicationContextModule = applicationContextModule;
        // The lifecycle provider is wrapped once here by DoubleCheck, and getActivityRetainedLifecycle() always reads
        // through that wrapper.
        this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(applicationContextModule, activityRetainedComponentImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
    }
}
