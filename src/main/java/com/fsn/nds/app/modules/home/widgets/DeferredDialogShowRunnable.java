/*
 * Runnable that shows the fragment's coupon sheet when it runs, if the sheet still exists and the
 * activity is still usable.
 */
package com.fsn.nds.app.modules.home.widgets;

import androidx.fragment.app.FragmentActivity;

public final class DeferredDialogShowRunnable implements Runnable {
    public final HomeFragment fragment;

    public DeferredDialogShowRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeFragment homeFragment = fragment;
        FragmentActivity activity = homeFragment.getActivity();
        // Show commits a fragment transaction, and a commit after state is saved throws
        // IllegalStateException.
        if (homeFragment.couponSheet != null && activity != null && !activity.isFinishing() && !homeFragment.isStateSaved()) {
            homeFragment.couponSheet.show(activity.getSupportFragmentManager(), (String) null);
        }
    }
}
