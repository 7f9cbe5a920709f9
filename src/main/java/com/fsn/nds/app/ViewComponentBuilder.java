package com.fsn.nds.app;

import android.view.View;

/**
 * The parent components passed to the constructor are not kept, since ViewComponentImpl takes
 * none. Set view before calling a().
 */
public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.e {
    public View view;

    public ViewComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
    }

    public ViewComponentImpl a() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}
