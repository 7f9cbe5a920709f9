/*
 * One observer class serves three LiveData streams of the home screen, the branch being fixed by
 * kind at construction. It reaches everything through the activity: pushOptInConfig for the
 * sheet's content, pushOptInViewModel and the static tracking calls for analytics, and
 * startActivity for the settings screen.
 */
package com.fsn.nds.app.modules.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.Observer;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents;
import com.fsn.nds.app.modules.pushoptin.PushOptInFragment;
import com.fsn.nds.app.modules.pushoptin.PushOptInViewModel;
import com.fsn.nds.app.objects.RemoteConfig.PushOptInConfig;
import com.fsn.nds.app.objects.RemoteConfig.ScreenConfig;

import kotlin.Pair;

/**
 * The home screen's push opt-in observers (HomeActionTask case 0). Kind 0 reads showOptInPrompt
 * (Boolean: show the opt-in sheet with the home config), kind 1 optInStatus (Boolean: true opens
 * the notification settings), any other kind optInResult (Pair of nullable strings, tracked on
 * return from the settings).
 */
public final class HomePushOptInObserver implements Observer<Object> {
    public final HomeActivity activity;
    /**
     * Any value other than 0 or 1 selects the optInResult branch.
     */
    public final int kind;

    public HomePushOptInObserver(HomeActivity homeActivity, int kind) {
        this.activity = homeActivity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object t) {
        HomeActivity homeActivity = this.activity;
        if (this.kind == 0) {
            PushOptInConfig config = homeActivity.pushOptInConfig;
            // Boolean.TRUE.equals treats null or any non-Boolean value as false; with no config or
            // no home section, nothing is shown either.
            if (Boolean.TRUE.equals(t) && config != null && config.getHome() != null) {
                ScreenConfig home = config.getHome();
                PushOptInFragment.Companion.newInstance(new PushOptInFragment.Input(home.getTitle(),
                        home.getDescription(), home.getBannerUrl(), EventTracker.PageType.Homepage, "home_page"))
                        .show(homeActivity.getSupportFragmentManager(), null);
            }
        } else if (this.kind == 1) {
            // False and null both fall to the else branch, which records a refusal from the OS
            // prompt.
            if (Boolean.TRUE.equals(t)) {
                homeActivity.pushOptInViewModel.trackInterAction("homePage", "home_page");
                Intent intent = new Intent();
                // The per-app notification settings screen exists from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, homeActivity.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Below API 26 the app's details screen is opened instead, addressed by a
                    // "package:" URI built from the app's package name.
                    intent.setData(Uri.fromParts("package", homeActivity.getPackageName(), null));
                }
                homeActivity.startActivity(intent);
            } else {
                MixpanelEvents.trackInteractionAction("home_page", EventTracker.PageType.Homepage, false,
                        "fromOSPopup");
                PushOptInViewModel.trackPushOptIn(false);
            }
        } else {
            // The cast is unchecked; a value that is not a Pair throws ClassCastException here.
            Pair<String, String> pair = (Pair<String, String>) t;
            // Null halves become empty strings before they are tracked.
            String pageType = pair.getFirst() != null ? pair.getFirst() : "";
            String eventName = pair.getSecond() != null ? pair.getSecond() : "";
            // The permission is read at the time of this change, so the tracked result reflects
            // what the user chose in the settings.
            boolean hasPermission = AppUtils.hasNotificationPermission(homeActivity);
            MixpanelEvents.trackPushOptIn(eventName, pageType, "fromSettings", hasPermission);
            PushOptInViewModel.trackPushOptIn(hasPermission);
        }
    }
}
