/*
 * Runs one of several home-screen actions against a HomeActivity, chosen by the integer given at
 * construction; as a Runnable, each instance can be posted to a handler or view. The actions read
 * and change state the activity shares with them: the push opt-in handler, config and view model,
 * the pending permission list, the tooltip, the coachmark popup held by the bottom navigation
 * helper, the cart view model and the login nudge. Actions 4 and 5 work as a pair, since 5
 * dismisses the popup that 4 stores in the helper. Case 0 can put the activity's pushOptInTask
 * back on pushOptInHandler to retry later.
 */
package com.fsn.nds.app.modules.home;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelKt;
import androidx.viewpager.widget.ViewPager;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.CleverTap.CleverTapEvents;
import com.fsn.nds.app.modules.cart.v3.view.fragment.ViewClickListener;
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels;
import com.fsn.nds.app.modules.pushoptin.HomeReminderJobKt;
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel;
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig;
import com.fsn.nds.infrastructure.utils.AppFlags;

import java.util.ArrayList;

public final class HomeActionTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 5 each have a case, and any other value takes the default
     * branch.
     */
    public final int actionId;
    /**
     * The activity whose fields, helpers and view models every action reads and updates.
     */
    public final HomeActivity activity;

    public HomeActionTask(HomeActivity homeActivity, int n) {
        this.actionId = n;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int n = this.actionId;
        HomeActivity homeActivity = this.activity;
        switch (n) {
            case 0: {
                // When the flag or the block check stops the prompt, nothing is shown or
                // rescheduled, but shouldShowPushOptIn is still cleared below.
                if (!AppFlags.pushOptInSuppressed && !AppUtils.isActivityUnavailable(homeActivity)) {
                    // If bottomNavigationHelper or viewPager is null, the tab test is skipped and
                    // only the RESUMED check can defer the prompt.
                    ViewPager viewPager;
                    // Try again later while another tab is shown or the activity is not resumed
                    if ((homeActivity.bottomNavigationHelper != null && (viewPager = homeActivity.viewPager) != null
                            && viewPager.getCurrentItem() != homeActivity.bottomNavigationHelper.getOrderForItemHash(3208415))
                            || !homeActivity.lifecycleOwner.getLifecycle().getCurrentState()
                                    .isAtLeast(Lifecycle.State.RESUMED)) {
                        // Clearing every pending message before reposting leaves the repost below
                        // as the only queued callback, so repeated deferrals do not stack up
                        // delayed prompts.
                        homeActivity.pushOptInHandler.removeCallbacksAndMessages(null);
                        PushOptInConfig config = homeActivity.pushOptInConfig;
                        // Without a home section in the config, no retry is scheduled and this
                        // branch simply ends.
                        if (config != null && config.getHome() != null) {
                            homeActivity.pushOptInHandler.postDelayed(homeActivity.pushOptInTask,
                                    homeActivity.pushOptInConfig.getHome().delayToShowInMs());
                        }
                    } else {
                        PushOptInViewModel viewModel = homeActivity.pushOptInViewModel;
                        // Using NonCancellable as the coroutine context detaches the reminder job
                        // from the view-model scope's Job, so cancelling that scope does not
                        // cancel it.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.NonCancellable.INSTANCE,
                                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HomeReminderJobKt.homeReminderJob(viewModel, continuation));
                        // All three LiveData observers use the activity as lifecycle owner and
                        // differ only in the mode passed to HomePushOptInObserver.
                        homeActivity.pushOptInViewModel.getShowOptInPrompt().observe(homeActivity,
                                new HomePushOptInObserver(homeActivity, 0));
                        homeActivity.pushOptInViewModel.getOptInStatus().observe(homeActivity,
                                new HomePushOptInObserver(homeActivity, 1));
                        homeActivity.pushOptInViewModel.getOptInResult().observe(homeActivity,
                                new HomePushOptInObserver(homeActivity, 2));
                        // Results set under this key reach PushOptInResultListener while the
                        // activity's lifecycle is active.
                        homeActivity.getSupportFragmentManager().setFragmentResultListener(
                                "PushOptInFragment.show_fragment", homeActivity,
                                new PushOptInResultListener(homeActivity));
                    }
                }
                // The flag is also cleared when the prompt was only rescheduled above.
                homeActivity.shouldShowPushOptIn = false;
                return;
            }
            case 1: {
                ArrayList pendingPermissions = homeActivity.pendingPermissions;
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held;
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices go
                // straight to the enabled check.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(homeActivity,
                        "android.permission.POST_NOTIFICATIONS") != 0) {
                    pendingPermissions.add("android.permission.POST_NOTIFICATIONS");
                } else {
                    // The assignment stores the enabled state in the static field and passes that
                    // same value to the analytics event.
                    CleverTapEvents.pushOptInStatus(
                            HomeActivity.notificationPermissionGranted = AppUtils.areNotificationsEnabled2(homeActivity));
                }
                if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    CleverTapEvents.pushOptInStatus(HomeActivity.notificationPermissionGranted = Boolean.FALSE);
                    pendingPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
                } else {
                    homeActivity.onLocationPermissionGranted();
                }
                // Example: on API 34 with neither permission held, the array is
                // {POST_NOTIFICATIONS, ACCESS_COARSE_LOCATION}, and one request with code 251
                // covers both; if both are held, nothing is requested.
                if (pendingPermissions.size() > 0) {
                    homeActivity.requestPermissions(
                            (String[]) pendingPermissions.toArray(new String[pendingPermissions.size()]), 251);
                }
                return;
            }
            case 2: {
                View view = homeActivity.txtToolTip;
                if (view != null) {
                    // INVISIBLE, so the tooltip keeps its layout space.
                    view.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 3: {
                // A new CartViewModels is made on each run, and it supplies the cart view model
                // for this activity before the reload.
                new CartViewModels().getCartViewModel(homeActivity).reloadCart();
                return;
            }
            case 4: {
                BottomNavigationController tabsHelper = homeActivity.bottomNavigationHelper;
                if (tabsHelper != null) {
                    View anchorView = tabsHelper.getBottomNav();
                    // A new popup replaces any earlier instance held in tooltipPopup.
                    tabsHelper.setTooltipPopup(new PopupWindow(anchorView.getContext()));
                    View view = LayoutInflater.from(anchorView.getContext())
                            .inflate(R.layout.default_store_coachmark, null);
                    tabsHelper.getTooltipPopup().setContentView(view);
                    tabsHelper.getTooltipPopup().setOutsideTouchable(true);
                    tabsHelper.getTooltipPopup().setElevation(AppUtils.dpToPx(40));
                    tabsHelper.getTooltipPopup().setBackgroundDrawable(ResourcesCompat.getDrawable(
                            anchorView.getContext().getResources(), R.drawable.background_dummy_transparent, null));
                    // measure(0, 0) passes MeasureSpec UNSPECIFIED for both axes, so the coachmark
                    // reports its natural content size before it is shown.
                    view.measure(0, 0);
                    int measuredWidth = view.getMeasuredWidth();
                    // When getProfileTabCenterX() is -1, the popup is built and wired but never shown.
                    if (tabsHelper.getProfileTabCenterX() != -1) {
                        int verticalOffset = AppUtils.dpToPx(10);
                        PopupWindow popup = tabsHelper.getTooltipPopup();
                        // Example: with a profile tab centre of 900, a measuredWidth of 600 and
                        // dpToPx(28) of 84, the popup's left edge sits 384 px right of the
                        // anchor's left edge.
                        int leftOfAnchor = tabsHelper.getProfileTabCenterX() - measuredWidth;
                        int horizontalOffset = AppUtils.dpToPx(28) + leftOfAnchor;
                        // showAsDropDown puts the popup's top at the anchor's bottom, so a y
                        // offset of -(popup height + anchor height) lifts it fully above the
                        // anchor; with heights 300 and 168 and dpToPx(10) of 30, the offset is
                        // -438, which overlaps the anchor top by 30 px.
                        int height = anchorView.getHeight();
                        view.measure(0, 0);
                        // Show the coachmark above the anchor view
                        popup.showAsDropDown(anchorView, horizontalOffset,
                                -(view.getMeasuredHeight() + height) + verticalOffset);
                    }
                    view.findViewById(R.id.tvGotIt).setOnClickListener(new ViewClickListener(tabsHelper, 27));
                }
                return;
            }
            case 5: {
                BottomNavigationController tabsHelper = homeActivity.bottomNavigationHelper;
                if (tabsHelper != null) {
                    // tooltipPopup stays null until action 4 has run.
                    PopupWindow popup = tabsHelper.getTooltipPopup();
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
                return;
            }
            default: {
                // Both viewPager and bottomNavigationHelper are dereferenced without checks here,
                // so this action needs both to be set before it runs.
                if (homeActivity.viewPager.getCurrentItem() == homeActivity.bottomNavigationHelper.getOrderForItemHash(3208415)) {
                    homeActivity.animateLoginNudge(true);
                    homeActivity.loginNudge.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
