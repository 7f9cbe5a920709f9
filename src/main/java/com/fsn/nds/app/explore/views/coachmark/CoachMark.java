package com.fsn.nds.app.explore.views.coachmark;

/**
 * Coach mark contracts shared by the explore coach mark views.
 */
public final class CoachMark {

    private CoachMark() {
    }

    /**
     * One step of a coach mark sequence: told when it is shown, and when the user skips it or moves
     * to the next one.
     */
    public interface CoachMarkStep {
        void onSkip();

        void onShow();

        void onNext();
    }
}
