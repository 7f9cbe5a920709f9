/*
 * Analytics contract: a parameter map plus click, action, screen and logging calls that take
 * string arguments. It is also a Disposable.
 */
package com.evleno.explore.viewmodel;

import java.util.HashMap;

public interface TrackingViewModel extends io.reactivex.disposables.Disposable {
    HashMap getParams();
    void trackClick(String param1, String param2, String param3);
    void trackAction(String param1, String param2);

    void trackScreen(String eventAction,String value);
    void logAnalytics(String category,String action,String channel,String label);

}
