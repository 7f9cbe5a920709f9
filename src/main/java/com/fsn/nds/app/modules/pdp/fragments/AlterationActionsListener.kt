/*
 * Connects the alteration details view's callbacks to the bottom sheet that hosts it. Dismiss
 * closes the sheet, confirm only sets the global AppFlags.testEnabled flag and leaves the sheet
 * open, and details passes the request to whoever listens for the sheet's fragment result.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.fsn.nds.app.widgets.alteration.AlterationCallbacks
import com.fsn.nds.infrastructure.utils.AppFlags

class AlterationActionsListener(
    private val fragment: AlterationInfoBottomSheetFragment
) : AlterationCallbacks {

    override fun onDismiss() {
        fragment.dismiss()
    }

    override fun onConfirm() {
        AppFlags.testEnabled = true
    }

    override fun onDetails() {
        // The result goes through the sheet's parent fragment manager with an empty Bundle, so a
        // listener registered under EVT_OPEN_WHATSAPP receives only the event and no data.
        fragment.setFragmentResult(AlterationInfoBottomSheetFragment.EVT_OPEN_WHATSAPP, Bundle())
    }
}
