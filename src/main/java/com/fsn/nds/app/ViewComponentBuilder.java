package com.fsn.nds.app;

import android.view.View;

/**
 * The parent components passed to the constructor are not kept, since ViewComponentImpl takes
 * none. Set view before calling build().
 */
public final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
    public View view;

    public ViewComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
    }

    @Override
    public ViewComponentBuilder view(View view) {
        this.view = view;
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}
