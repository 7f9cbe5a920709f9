/*
 * Drives the ExploreWrapperFragment coach-mark walkthrough. Skip and next each hide the
 * transparent overlay, dismiss the current coach mark and null the fragment's reference to it;
 * next also moves the fragment on to the following step.
 */
package com.fsn.nds.app.explore;

import android.view.View;

import com.fsn.nds.app.explore.views.coachmark.CoachMark;

public final class CoachMarkListener implements CoachMark.CoachMarkStep {
    public final ExploreWrapperFragment carouselFragment;

    public CoachMarkListener(ExploreWrapperFragment carouselFragment) {
        this.carouselFragment = carouselFragment;
    }

    @Override
    public final void onSkip() {
        ExploreWrapperFragment exploreWrapperFragment = this.carouselFragment;
        exploreWrapperFragment.transparentView.setVisibility(View.GONE);
        exploreWrapperFragment.coachMarkView.dismiss();
        exploreWrapperFragment.coachMarkView = null;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onNext() {
        ExploreWrapperFragment exploreWrapperFragment = this.carouselFragment;
        exploreWrapperFragment.transparentView.setVisibility(View.GONE);
        exploreWrapperFragment.coachMarkView.dismiss();
        exploreWrapperFragment.coachMarkView = null;
        // The index is raised before onCoachMarkClicked, so the fragment gets the step after the
        // dismissed one; for example, 0 becomes 1.
        exploreWrapperFragment.coachMarkIndex++;
        exploreWrapperFragment.onCoachMarkClicked(exploreWrapperFragment.coachMarkIndex);
    }
}
