/*
 * Receives broadcasts and, when an intent arrives, reads the component the user chose from its
 * EXTRA_CHOSEN_COMPONENT extra.
 */
package com.fsn.nds.app.modules.pdp

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class ShareProductBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val componentInfo: ComponentName? = it.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
        }
    }
}
