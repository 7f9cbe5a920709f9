/*
 * Acts on Play Core's answer about updates for one fixed update type. On success it reports an
 * allowed, available update to InAppUpdateHelper's listener, and on failure it reports that the
 * check failed. Both paths do nothing while the helper has no listener.
 */
package com.fsn.nds.app;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateListeners implements OnSuccessListener<AppUpdateInfo>, OnFailureListener {

    /**
     * When built by InAppUpdateHelper.onAppUpdateInfo this is either AppUpdateType.IMMEDIATE or
     * AppUpdateType.FLEXIBLE. It is used both to build the options and in every listener call.
     */
    public final int appUpdateType;
    public final InAppUpdateHelper updateManager;

    public AppUpdateListeners(InAppUpdateHelper updateManager, int appUpdateType) {
        this.updateManager = updateManager;
        this.appUpdateType = appUpdateType;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        InAppUpdateHelper updateManager = this.updateManager;

        // Update options are built from appUpdateType only when an update is available. The
        // listener is told only when Play allows that update type.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            int appUpdateType = this.appUpdateType;
            AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(appUpdateType)
                    .setAllowAssetPackDeletion(false).build();
            if (appUpdateInfo.isUpdateTypeAllowed(updateOptions)) {
                if (updateManager.listener != null) {
                    updateManager.listener.updateAvailable(appUpdateInfo, appUpdateType);
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        InAppUpdateHelper updateManager = this.updateManager;
        if (updateManager.listener != null) {
            // Reports the same type that was meant to be checked, so the listener knows which
            // update flow failed.
            updateManager.listener.failedToDetermineUpdate(appUpdateType);
        }
    }
}
