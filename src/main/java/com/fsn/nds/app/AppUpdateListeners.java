package com.fsn.nds.app;

/**
 * Success and failure callbacks for an app update info request. Both report to
 * updateManager.listener, and nothing is reported while that listener is null.
 */
public final class AppUpdateListeners implements com.google.android.gms.tasks.g, com.google.android.gms.tasks.f {

    public final int appUpdateType;
    public final InAppUpdateHelper updateManager;

    public AppUpdateListeners(InAppUpdateHelper updateManager, int appUpdateType) {
        this.updateManager = updateManager;
        this.appUpdateType = appUpdateType;
    }

    @Override
    public final void onSuccess(Object result) {
        InAppUpdateHelper updateManager = this.updateManager;
        com.google.android.play.core.appupdate.a_2 appUpdateInfo = (com.google.android.play.core.appupdate.a_2) result;

        // Update options are built from appUpdateType only when appUpdateInfo.a equals 2. The
        // listener is told only when appUpdateInfo.a(...) returns non-null for those options.
        if (appUpdateInfo.a == 2) {
            com.google.android.play.core.appupdate.x updateOptions = new com.google.android.play.core.appupdate.x();
            int appUpdateType = this.appUpdateType;
            updateOptions.a = appUpdateType;
            byte flags = (byte) (updateOptions.c | 1);
            updateOptions.b = false;
            updateOptions.c = (byte) (flags | 2);
            if (!(appUpdateInfo.a(updateOptions.a()) == null)) {
                if (updateManager.listener != null) {
                    updateManager.listener.updateAvailable(appUpdateInfo, appUpdateType);
                }
            }
        }
    }

    @Override
    public final void g(Exception e) {
        InAppUpdateHelper updateManager = this.updateManager;
        if (updateManager.listener != null) {
            updateManager.listener.failedToDetermineUpdate(appUpdateType);
        }
    }
}
