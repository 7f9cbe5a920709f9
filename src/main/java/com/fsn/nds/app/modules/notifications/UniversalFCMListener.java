/*
 * Shows a short "received" toast for every broadcast it gets; the action is read but not used.
 */
package com.fsn.nds.app.modules.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class UniversalFCMListener extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        intent.getAction();

        Toast.makeText(context,"received",Toast.LENGTH_SHORT).show();

    }


}
