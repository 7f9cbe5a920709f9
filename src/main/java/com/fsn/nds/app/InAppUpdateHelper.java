package com.fsn.nds.app;

import com.fsn.nds.app.objects.RemoteConfig.AppUpdateConfig;

/**
 * Process-wide helper reached through getInstance(), which creates the instance lazily without
 * synchronization.
 */
public final class InAppUpdateHelper implements com.google.android.play.core.install.a_2 {
    public static InAppUpdateHelper instance;
    public com.google.android.play.core.appupdate.b appUpdateManager;
    public UpdateListener listener;
    public AppUpdateConfig updateConfig;

    public static InAppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new InAppUpdateHelper();
        }
        return instance;
    }

    @Override
    public final void a(com.google.android.play.core.install.b installState) {
        // Only an install state whose c() is 11 reaches the listener, and only when a listener is
        // set.
        if (installState.c() == 11 && this.listener != null) {
            this.listener.appUpdateDownloadComplete();
        }
    }

    /**
     * Returns 0 when 13375 is above the force update version and is not in the specific list;
     * otherwise it returns 1. Example: a force version of 13000 with a list of [13375] gives 1.
     * updateConfig must be set first.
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

    public interface UpdateListener {
        void updateAvailable(com.google.android.play.core.appupdate.a_2 appUpdateInfo, int appUpdateType);

        void failedToDetermineUpdate(int appUpdateType);

        void appUpdateDownloadComplete();

        void forceUpdateCancelled();
    }
}
