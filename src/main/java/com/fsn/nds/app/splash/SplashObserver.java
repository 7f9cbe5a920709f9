/*
 * Routes LiveData observer callbacks to one of five static handlers on SplashScreenActivityV2. The
 * handler is chosen by the kind number fixed at construction, so one class can serve several
 * observed values.
 */
package com.fsn.nds.app.splash;

import androidx.lifecycle.Observer;

import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.objects.ApiError;

public final class SplashObserver implements Observer {
    public final int kind;
    public final SplashScreenActivityV2 activity;

    public SplashObserver(SplashScreenActivityV2 splashScreenActivityV2, int kind) {
        this.kind = kind;
        this.activity = splashScreenActivityV2;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each kind casts the value to a different type, so a value of another type throws
        // ClassCastException at the cast. Any kind outside 0 to 3 falls to the user-state handler.
        switch (this.kind) {
            case 0:
                SplashScreenActivityV2.onCountryFetched(this.activity, (String) obj);
                return;
            case 1:
                SplashScreenActivityV2.onApiErrorEvent(this.activity, (ApiError) obj);
                return;
            case 2:
                SplashScreenActivityV2.onRemoteConfigReady(this.activity, (Boolean) obj);
                return;
            case 3:
                SplashScreenActivityV2.onIpAddressFetched(this.activity, (String) obj);
                return;
            default:
                SplashScreenActivityV2.onUserStateEvent(this.activity, (Event) obj);
                return;
        }
    }
}
