/*
 * Chooses between forced and flexible in-app updates and forwards Play Core update events to one
 * listener. getInstance() creates a single shared helper on first use and returns it after that.
 * onAppUpdateInfo stores the listener, which AppUpdateListeners and onStateUpdate then read.
 * updateConfig must be set before onAppUpdateInfo or getForceUpdateState runs, because both read
 * it without a null check.
 */
package com.fsn.nds.app;

import com.fsn.nds.app.objects.RemoteConfig.AppUpdateConfig;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

public final class InAppUpdateHelper implements InstallStateUpdatedListener {
    public static InAppUpdateHelper instance;
    public AppUpdateManager appUpdateManager;
    /**
     * Replaced on each onAppUpdateInfo call and null until then. Every reader checks it for null.
     */
    public UpdateListener listener;
    public AppUpdateConfig updateConfig;

    public static InAppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new InAppUpdateHelper();
        }
        return instance;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // Only a finished download reaches the listener, and only when a listener is set.
        if (installState.installStatus() == InstallStatus.DOWNLOADED && this.listener != null) {
            this.listener.appUpdateDownloadComplete();
        }
    }

    /**
     * Returns 1 (forced) when 13375 is at or below the configured force version or appears in the
     * version-specific collection, and 0 otherwise. For example, a force version of 13000 with
     * 13375 not listed gives 0, and a force version of 13375 gives 1.
     */
    public final int getForceUpdateState() {
        // 13375 is the version code of this build
        switch (13375 > this.updateConfig.getForceUpdateVersion() && !this.updateConfig.getForceUpdateVersionSpecific().contains(13375)?0:1) {
            case 0: {
                return 0;
            }
            case 1: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * A forced state asks for the immediate flow, any other for the flexible one;
     * AppUpdateListeners then tells the listener.
     */
    public final void onAppUpdateInfo(AppUpdateInfo appUpdateInfo, UpdateListener listener) {
        this.listener = listener;
        int appUpdateType = getForceUpdateState() == 1 ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        new AppUpdateListeners(this, appUpdateType).onSuccess(appUpdateInfo);
    }

    public interface UpdateListener {
        void updateAvailable(AppUpdateInfo appUpdateInfo, int appUpdateType);

        void failedToDetermineUpdate(int appUpdateType);

        void appUpdateDownloadComplete();

        void forceUpdateCancelled();
    }
}
