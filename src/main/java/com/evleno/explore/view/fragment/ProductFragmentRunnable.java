/*
 * Runs one of two actions for an ExploreFragment, chosen by the mode given at construction. Mode 0
 * opens the navigator's introductory intent when the fragment has an activity. Any other mode
 * shows a cancelable coachmark over the tab bar, anchored to the fragment's coordinator layout,
 * then calls pauseAll on the fragment's state view model.
 */
package com.evleno.explore.view.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.navigation.NavigatorProvider;
import com.evleno.explore.infrastructure.navigation.provider.DefaultNavigator;
import com.evleno.explore.view.widget.Coachmark;

public final class ProductFragmentRunnable implements Runnable {
    public final ExploreFragment fragment;
    public final int mode;

    public ProductFragmentRunnable(ExploreFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FragmentActivity host =  fragment.getActivity();

                if (host != null) {
                    // The global navigator is cast to DefaultNavigator, so this branch requires
                    // that implementation to be the installed one.
                    Intent intent = ((DefaultNavigator) NavigatorProvider.getInstance())
                            .introductoryIntent(host, fragment.source);
                    host.startActivity(intent);
                }

                break;
            default:
                Coachmark.CoachmarkBuilder builder = new Coachmark.CoachmarkBuilder(fragment.getContext());
                builder.placement = Coachmark.Placement.TAB_BAR;
                // The config subtitle fills the coachmark title, and the config title fills its
                // description.
                builder.title = ExploreConfig.instance.getSubtitle();
                builder.description = ExploreConfig.instance.getTitle();
                builder.showArrow = true;
                builder.maxWidth = 202;
                builder.cancelable = true;
                builder.outsideTouchable = true;
                builder.hideEmptyText = true;
                builder.anchorView = fragment.coordinatorLayout;

                Coachmark mark = builder.build();
                mark.show();

                fragment.stateViewModel.pauseAll();
                break;
        }
    }
}
