/*
 * Single-method navigation contract: implementers act on the Intent they receive.
 */
package com.fsn.nds.app.routes;

import android.content.Intent;

public interface RouteNavigator {
    void navigate(Intent intent);
}
