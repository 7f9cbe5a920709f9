package com.fsn.nds.app;

import android.app.Activity;

/**
 * Builds an ActivityComponentImpl that shares the given application and retained components. Set
 * activity before calling a(), which passes it to Preconditions.checkBuilderRequirement ahead of construction.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.a_2 {
    public Activity activity;
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    public ActivityComponentImpl a() {
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(applicationContextModule, activityRetainedComponentImpl);
    }
}
