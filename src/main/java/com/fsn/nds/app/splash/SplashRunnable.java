/*
 * Runnable that calls one of two static SplashScreenActivityV2 steps on the activity it holds.
 * Kind 0 runs the onCreate setup and any other kind runs the launch-activity action; the kind is
 * fixed when the runnable is built.
 */
package com.fsn.nds.app.splash;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SplashScreenActivityV2 activity;

    public SplashRunnable(SplashScreenActivityV2 splashScreenActivityV2, int kind) {
        this.kind = kind;
        this.activity = splashScreenActivityV2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SplashScreenActivityV2 splashScreenActivityV2 = this.activity;
        switch (kind) {
            case 0:
                SplashScreenActivityV2.runOnCreateSetup(splashScreenActivityV2);
                return;
            default:
                SplashScreenActivityV2.runLaunchActivityAction(splashScreenActivityV2);
                return;
        }
    }
}
