/*
 * Pauses the home activity's composite lifecycle owner while any DialogFragment is started.
 * dialogCount holds the number of open dialogs. Each start dispatches ON_STOP, suppresses the
 * owner and increments the count. Each stop decrements the count. Only at zero, with the activity
 * at least RESUMED, is the owner unsuppressed and given ON_RESUME. Non-dialog fragments, or a null
 * owner, leave both the owner and the count untouched.
 */
package com.fsn.nds.app.modules.home;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.fsn.nds.infrastructure.lifecycle.CompositeLifecycleOwner;

public final class DialogLifecycleTracker extends FragmentManager.FragmentLifecycleCallbacks {
    public int dialogCount = 0;
    public final HomeActivity activity;

    @Override
    public final void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStarted(fragmentManager, fragment);
        HomeActivity homeActivity = this.activity;
        CompositeLifecycleOwner lifecycleOwner = homeActivity.lifecycleOwner;
        if (lifecycleOwner != null && (fragment instanceof DialogFragment)) {
            lifecycleOwner.dispatchEvent(Lifecycle.Event.ON_STOP);
            homeActivity.lifecycleOwner.setSuppressed(true);
            this.dialogCount++;
        }
    }

    @Override
    public final void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        super.onFragmentStopped(fragmentManager, fragment);
        HomeActivity homeActivity = this.activity;
        if (homeActivity.lifecycleOwner != null && (fragment instanceof DialogFragment)) {
            int remaining = this.dialogCount - 1;
            this.dialogCount = remaining;
            // Example with two dialogs: the count goes 1, 2, then back to 1 with no resume, then
            // 0. If the activity is not resumed at zero, the owner stays suppressed.
            if (remaining == 0 && homeActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                CompositeLifecycleOwner lifecycleOwner = homeActivity.lifecycleOwner;
                lifecycleOwner.setSuppressed(false);
                lifecycleOwner.dispatchEvent(Lifecycle.Event.ON_RESUME);
            }
        }
    }

    public DialogLifecycleTracker(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
