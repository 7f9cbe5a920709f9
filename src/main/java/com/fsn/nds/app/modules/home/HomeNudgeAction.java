/*
 * Runs one of seven home-activity actions chosen by actionId: slide the home nudge away, open the
 * login nudge from the bottom drawer, track a declined or accepted push opt-in, check notification
 * permission, and close or act on the login nudge. Cases 2, 3 and 4 return Unit.INSTANCE; every
 * other case returns null.
 */
package com.fsn.nds.app.modules.home;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel;
import com.fsn.nds.app.utils.ViewCallback;
import com.fsn.nds.app.widgets.HomeNudge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class HomeNudgeAction implements Function0 {
    public final int actionId;
    public final HomeActivity activity;

    public HomeNudgeAction(HomeActivity homeActivity, int actionId) {
        this.actionId = actionId;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        HomeActivity homeActivity = this.activity;
        switch (actionId) {
            case 0: {
                HomeNudge homeNudge = homeActivity.homeNudge;
                // Slides the nudge by its height read at call time. A nudge that has not been laid
                // out yet has height 0 and does not move.
                AppUtils.slideVertically(homeNudge, 0, homeNudge.getHeight(), new AnimatorActionHandler(homeActivity, 2));
                return null;
            }
            case 1:
                // Only a current fragment that implements ViewCallback gets the login nudge.
                // Otherwise the home nudge stays in place.
                if (homeActivity.bottomNavigationHelper.getCurrentFragment() instanceof ViewCallback) {
                    ((ViewCallback) homeActivity.bottomNavigationHelper.getCurrentFragment()).showLoginNudge("bottomDrawer");
                    HomeNudge homeNudge2 = homeActivity.homeNudge;
                    AppUtils.slideVertically(homeNudge2, 0, homeNudge2.getHeight(), new AnimatorActionHandler(homeActivity, 3));
                }
                return null;
            case 2: {
                Boolean permissionGranted = HomeActivity.notificationPermissionGranted;
                homeActivity.getClass();
                MixpanelEvents.INSTANCE.getClass();
                // Records a declined opt-in coming from settings. Case 3 does the same with true
                // and also reports pushOptInStatus(true).
                MixpanelEvents.trackInteractionAction("home_page", homeActivity.getCurrentPage(), false, "fromSettings");
                homeActivity.pushOptInViewModel.getClass();
                PushOptInViewModel.trackPushOptIn(false);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean permissionGranted = HomeActivity.notificationPermissionGranted;
                homeActivity.getClass();
                CleverTapEvents.pushOptInStatus(true);
                MixpanelEvents.INSTANCE.getClass();
                MixpanelEvents.trackInteractionAction("home_page", homeActivity.getCurrentPage(), true, "fromSettings");
                homeActivity.pushOptInViewModel.getClass();
                PushOptInViewModel.trackPushOptIn(true);
                return Unit.INSTANCE;
            }
            case 4:
                homeActivity.pushOptInViewModel.checkPermission();
                return Unit.INSTANCE;
            case 5: {
                Boolean permissionGranted = HomeActivity.notificationPermissionGranted;
                homeActivity.getClass();
                MixpanelEvents.INSTANCE.getClass();
                // Closing sends login_nudge_closed with an empty JSON body, then hides the login
                // nudge and marks it dismissed.
                MixpanelEvents.sendEvent("login_nudge_closed", new JSONObject());
                homeActivity.animateLoginNudge(false);
                homeActivity.isLoginNudgeDismissed = true;
                return null;
            }
            default:
                // Unlike case 5, the nudge is hidden and marked dismissed only when the current
                // fragment is a ViewCallback. Otherwise nothing happens.
                if (homeActivity.bottomNavigationHelper.getCurrentFragment() instanceof ViewCallback) {
                    ((ViewCallback) homeActivity.bottomNavigationHelper.getCurrentFragment()).showLoginNudge("loginNudge");
                    homeActivity.animateLoginNudge(false);
                    homeActivity.isLoginNudgeDismissed = true;
                }
                return null;
        }
    }
}
