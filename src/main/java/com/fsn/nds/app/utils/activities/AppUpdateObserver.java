/*
 * Observes two kinds of LiveData events for an activity, chosen by the type passed in. Type 0
 * reads an API response and opens the app-down screen for status 6002. Any other type reads an
 * app-update config, fills the shared InAppUpdateHelper singleton with the activity, a new update
 * manager and the config, and then asks Play for update info. The success and failure listeners
 * receive that helper, so its fields must be set before the request starts.
 * PromptState.alreadyShown is shared state that lets a non-forced update through once and is then
 * cleared.
 */
package com.fsn.nds.app.utils.activities;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.appupdate.view.PromptState;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.AppUpdateListeners;
import com.fsn.nds.app.InAppUpdateHelper;
import com.fsn.nds.app.objects.RemoteConfig.AppUpdateConfig;
import com.fsn.nds.infrastructure.api.response.ApiResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class AppUpdateObserver implements Observer {
    public final NdsBaseActivity activity;
    public final int type;

    public AppUpdateObserver(NdsBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object pEvent) {
        // Every value other than 0 falls through to the update branch.
        switch (type) {
            case 0: {
                final Event lEvent = (Event) pEvent;

                // A null content means there is nothing left to act on, and the event is ignored.
                final ApiResponse lApiResponse = (ApiResponse) lEvent.getContentIfNotHandled();

                if (lApiResponse == null) {
                    return;
                }

                // 6002 means the app is down
                switch (lApiResponse.getStatusCode()) {
                    case 6002:
                        activity.startActivity(activity.getAppDownIntent(lApiResponse));
                        break;
                }
            }
            break;
            default: {
                Context context = this.activity;

                Event lEvent = (Event) pEvent;

                // Activities that opt out return before the event is marked handled.
                if (activity.shouldIgnoreAppUpdateForThisActivity()) {
                    return;
                }

                // The event is marked handled before the config is checked, so an event with no
                // config is still consumed.
                lEvent.handled = true;

                AppUpdateConfig updateConfig = (AppUpdateConfig) lEvent.content;

                if (updateConfig == null) {
                    return;
                }

                // A soft update goes ahead only if PromptState.alreadyShown is set; a forced
                // update always goes ahead.
                if (!updateConfig.isForceUpdate() && !PromptState.alreadyShown) {
                    return;
                }

                InAppUpdateHelper mInAppUpdateHelper = InAppUpdateHelper.getInstance();
                mInAppUpdateHelper.listener = this.activity;

                // The application context is preferred; the activity is used only when
                // getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext();
                mInAppUpdateHelper.appUpdateManager =
                        AppUpdateManagerFactory.create(applicationContext != null ? applicationContext : context);
                mInAppUpdateHelper.updateConfig = updateConfig;

                // Only check for updates when a configured version is at least this build's version code
                // or this build is listed explicitly
                if (13375 <= updateConfig.getSoftUpdateVersion()
                        || 13375 <= mInAppUpdateHelper.updateConfig.getForceUpdateVersion()
                        || mInAppUpdateHelper.updateConfig.checkIfContainsInSpecificVersion()
                ) {
                    // State 0 and state 1 each start their own request, and each gives its
                    // listeners the same mode number. Any other state starts no request.
                    switch (mInAppUpdateHelper.getForceUpdateState()) {
                        case 0:
                            final Task<AppUpdateInfo> lAppUpdateInfoTask =
                                    mInAppUpdateHelper.appUpdateManager.getAppUpdateInfo();
                            lAppUpdateInfoTask.addOnSuccessListener(new AppUpdateListeners(mInAppUpdateHelper, 0));
                            lAppUpdateInfoTask.addOnFailureListener(new AppUpdateListeners(mInAppUpdateHelper, 0));

                            break;
                        case 1:
                            final Task<AppUpdateInfo> lImmediateUpdateInfoTask =
                                    mInAppUpdateHelper.appUpdateManager.getAppUpdateInfo();
                            lImmediateUpdateInfoTask.addOnSuccessListener(new AppUpdateListeners(mInAppUpdateHelper, 1));
                            lImmediateUpdateInfoTask.addOnFailureListener(new AppUpdateListeners(mInAppUpdateHelper, 1));
                            break;
                    }
                }
                // Cleared after each config that reaches this point, whether or not a request
                // started, so the next soft update needs the flag set again.
                PromptState.alreadyShown = false;
            }
        }
    }
}
