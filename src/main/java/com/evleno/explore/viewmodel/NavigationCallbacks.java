package com.evleno.explore.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.utils.NavigationUtils;

import io.reactivex.internal.operators.flowable.x6;

public interface NavigationCallbacks {

    boolean isAllowed(String str);

    /**
     * navigate and openLink take the same arguments: two strings and an ExploreScreen.
     */
    void navigate(String str, String str2, NavigationUtils.ExploreScreen exploreScreen);

    x6 observeNavigation(LifecycleOwner lifecycleOwner);

    x6 observeRedirect(LifecycleOwner lifecycleOwner);

    void openLink(String str, String str2, NavigationUtils.ExploreScreen exploreScreen);
}
