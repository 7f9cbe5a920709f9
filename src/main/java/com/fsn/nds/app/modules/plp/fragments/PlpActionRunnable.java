/*
 * Posted task whose action code picks one deferred UI step on the fragment. The steps are:
 * animating the filter icon, stopping the listing trace, completing the load, dismissing the
 * applied-filter or follow popup, showing the applied-filter popup, or refreshing the filter
 * count. Several branches first check the view or activity, because the task may run after the
 * fragment has left the screen.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;

public final class PlpActionRunnable implements Runnable {

    public final int action;
    public final ProductListFragment fragment;

    public PlpActionRunnable(ProductListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                if (fragment.imgFilterIcon != null) {
                    // The swing animation is loaded once, cached on the fragment and reused on
                    // each later run.
                    if (fragment.fadeAnimation == null) {
                        fragment.fadeAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim
                                .swing);
                    }
                    fragment.imgFilterIcon.setVisibility(View.VISIBLE);
                    fragment.imgFilterIcon.startAnimation(fragment.fadeAnimation);
                }
                break;
            }
            case 1: {
                BaseNdsFragment.stopTrace(fragment.listingTrace);
                // Clearing the field after stopping shows later readers of listingTrace that the
                // trace is finished.
                fragment.listingTrace = null;
                break;
            }
            case 2: {
                // getView is null before the view is created and after it is destroyed, so
                // onComplete runs only while the view exists.
                if (fragment.getView() != null) {
                    fragment.onComplete();
                }
                break;
            }
            case 3: {
                // The popup is dismissed only while the activity is still available; otherwise
                // this branch does nothing.
                if (fragment.getActivity() != null && !AppUtils.isActivityUnavailable(fragment.getActivity())) {
                    if (fragment.appliedFilterPopup != null)
                        fragment.appliedFilterPopup.dismiss();
                }
                break;

            }
            case 4: {
                // Showing the popup is delegated to a static helper that receives the fragment.
                ProductListFragment.showAppliedFilterPopup(fragment);
                break;
            }
            case 5: {
                if (fragment.getActivity() != null && !AppUtils.isActivityUnavailable(fragment.getActivity())) {
                    if ((fragment.followView != null) && fragment.followView.isShowing()) {
                        fragment.followView.dismiss();
                    }

                }
                break;

            }
            case 6: {
                ProductListFragment.dismissFollowPopup(fragment);
                break;

            }
            // Any code above 6 refreshes the filter count from hasHiddenProducts.
            default: {
                fragment.updateFilterCount(fragment.hasHiddenProducts());
                break;
            }
        }

    }

}
