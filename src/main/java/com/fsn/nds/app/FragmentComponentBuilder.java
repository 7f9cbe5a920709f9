/*
 * ActivityComponentImpl.fragmentComponentBuilder() creates it, and it carries the three parent
 * components given there into each fragment component it builds.
 */
package com.fsn.nds.app;

import androidx.fragment.app.Fragment;

/**
 * Builds a FragmentComponentImpl under the given activity and retained components. Set fragment
 * before calling build(), which passes it to Preconditions.checkBuilderRequirement with Fragment.class ahead of
 * construction.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent applicationContextModule;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public final ActivityComponentImpl activityComponentImpl;
    public Fragment fragment;

    public FragmentComponentBuilder(AppComponent applicationContextModule, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.applicationContextModule = applicationContextModule;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Returns this for chaining. A later call replaces the stored fragment.
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponentImpl build() {
        // Throws if fragment is still null. The fragment is only checked here and is not passed to
        // the component. Each build() call makes a new FragmentComponentImpl that shares the same
        // parents.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(applicationContextModule, activityRetainedComponentImpl, activityComponentImpl);
    }
}
