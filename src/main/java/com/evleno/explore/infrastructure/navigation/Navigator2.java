/*
 * Contract for building an Intent that leaves a given activity and carries the TrackingInfo
 * describing where the navigation started.
 */
package com.evleno.explore.infrastructure.navigation;

import android.app.Activity;
import android.content.Intent;

import com.evleno.explore.view.model.TrackingInfo;

public interface Navigator2 {

    Intent createIntent(Activity from, TrackingInfo source);

}
