package com.fsn.nds.app;

import android.view.View;

/**
 * The parent components passed to the constructor are not kept, since
 * ViewWithFragmentComponentImpl takes none. Set view before calling build().
 */
public final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    public View view;

    public ViewWithFragmentComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
        this.view = view;
        return this;
    }

    @Override
    public ViewWithFragmentComponentImpl build() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentComponentImpl();
    }
}
