package com.fsn.nds.app;

import javax.inject.Provider;

/**
 * Retained component that a() hands to each new ActivityComponentBuilder, so activities built from
 * it share it.
 */
public final class ActivityRetainedComponentImpl extends HiltComponents.ActivityRetainedC {
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public Provider activityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent applicationContextModule) {
        this.activityRetainedComponentImpl = this;
        this.applicationContextModule = applicationContextModule;
        // The lifecycle provider is wrapped once here by dagger.internal.h.a, and b() always reads
        // through that wrapper.
        this.activityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder a() {
        return new ActivityComponentBuilder(applicationContextModule, activityRetainedComponentImpl);
    }

    @Override
    public dagger.hilt.android.a_2 b() {
        return (dagger.hilt.android.a_2) this.activityRetainedLifecycleProvider.get();
    }
}
