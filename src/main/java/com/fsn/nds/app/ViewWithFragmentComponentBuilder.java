package com.fsn.nds.app;

import android.view.View;

/**
 * The parent components passed to the constructor are not kept, since
 * ViewWithFragmentComponentImpl takes none. Set view before calling a().
 */
public final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.g {
    public View view;

    public ViewWithFragmentComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
    }

    public ViewWithFragmentComponentImpl a() {
        dagger.internal.Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentComponentImpl();
    }
}
