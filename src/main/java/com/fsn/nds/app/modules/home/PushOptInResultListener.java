/*
 * Handles the push opt-in fragment's result for the home activity. A Dismiss action is tracked as
 * opt_in_closed. A LaunchOptIn action is tracked as opt_in_button_clicked and then launches the
 * activity's permission requester.
 */
package com.fsn.nds.app.modules.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment;
import com.fsn.nds.app.utils.permissions.PermissionRequester;

public final class PushOptInResultListener implements FragmentResultListener {
    public final HomeActivity activity;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Results under any other request key are ignored.
        if (requestKey.equals("PushOptInFragment.show_fragment")) {
            PushOptInFragment.Action action;
            PushOptInFragment.Result resultFromBundle = PushOptInFragment.Companion.resultFromBundle(bundle);
            // A bundle that yields no result leaves action null, which matches neither branch, so
            // nothing is tracked.
            if (resultFromBundle != null) {
                action = resultFromBundle.getAction();
            } else {
                action = null;
            }
            if (action instanceof PushOptInFragment.Action.Dismiss) {
                MixpanelEvents.INSTANCE.getClass();
                MixpanelEvents.trackEventWithAction("opt_in_closed", "home_page", this.activity.getCurrentPage());
            } else if (action instanceof PushOptInFragment.Action.LaunchOptIn) {
                MixpanelEvents.INSTANCE.getClass();
                MixpanelEvents.trackEventWithAction("opt_in_button_clicked", "home_page", this.activity.getCurrentPage());
                PermissionRequester permissionRequester = this.activity.permissionRequest;
                // The click is tracked even when no permission requester is set; only the launch
                // is skipped.
                if (permissionRequester != null) {
                    permissionRequester.launch();
                }
            }
        }
    }

    public PushOptInResultListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
