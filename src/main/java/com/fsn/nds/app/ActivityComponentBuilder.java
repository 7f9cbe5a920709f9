package com.fsn.nds.app;

import android.app.Activity;

/**
 * Builds an ActivityComponentImpl that shares the given application and retained components. Set
 * activity before calling build(), which passes it to Preconditions.checkBuilderRequirement ahead of construction.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public Activity activity;
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(applicationContextModule, activityRetainedComponentImpl);
    }
}
