/*
 * Play services task listener that hands the finished Task to a static SplashScreenActivityV2
 * handler. Kind 0 goes to the user-id handler and any other kind goes to the app-instance-id
 * handler. onComplete fires whether the task succeeded or failed, so those handlers receive both
 * outcomes.
 */
package com.fsn.nds.app.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SplashTaskListener implements OnCompleteListener {
    public final int kind;
    public final SplashScreenActivityV2 activity;

    public SplashTaskListener(SplashScreenActivityV2 splashScreenActivityV2, int kind) {
        this.kind = kind;
        this.activity = splashScreenActivityV2;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        SplashScreenActivityV2 splashScreenActivityV2 = this.activity;
        switch (kind) {
            case 0:
                SplashScreenActivityV2.onUserIdTaskComplete(splashScreenActivityV2, task);
                return;
            default:
                SplashScreenActivityV2.onAppInstanceIdTaskComplete(splashScreenActivityV2, task);
                return;
        }
    }
}
