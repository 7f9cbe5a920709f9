/*
 * Routes a click on the profile's follow controls to the fragment: a type of 0 follows the
 * influencer, and any other value unfollows.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

public final class FollowClickListener implements View.OnClickListener {

    public final InfluencerProfileFragment fragment;
    /**
     * Set once at construction; it picks which of the two actions every click performs.
     */
    public final int type;

    public FollowClickListener(InfluencerProfileFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                fragment.followInfluencer();
                return;
            default:
                fragment.unfollowInfluencer();
                return;
        }
    }
}
