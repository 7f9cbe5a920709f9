/*
 * Unregisters the SMS receiver when the Compose effect leaves composition.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver

class ReceiverDisposer(
    private val context: Context,
    private val receiver: FashionSMSReceiver
): DisposableEffectResult {
    override fun dispose() {
        // Any exception from unregisterReceiver is printed and swallowed, so dispose never throws.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
