/*
 * Handles clicks on the explore details screen by action id: id 0 calls isPlaying on the
 * fragment's view model, and any other id goes back through the host activity.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

public final class ExploreClickListener implements View.OnClickListener {
    public final int actionId;
    public final ExploreDetailsFragment fragment;

    public ExploreClickListener(ExploreDetailsFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ExploreDetailsFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                fragment.viewModel.isPlaying();
                return;
            default:
                // A detached fragment has no activity, so the click is then ignored.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                    return;
                } else {
                    return;
                }
        }
    }
}
