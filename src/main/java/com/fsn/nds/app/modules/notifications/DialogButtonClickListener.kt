/*
 * Turns a tap into a dialog outcome: 0 records TurnOff and sets isOff, 1 records Discard, and any
 * other value keeps the dialog's default action. Every branch dismisses, which publishes the
 * result.
 */
package com.fsn.nds.app.modules.notifications

import android.view.View

class DialogButtonClickListener(val dialog: NotificationPreferenceDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.action = "TurnOff"
                dialog.isOff = true
                dialog.dismiss()
            }
            1 -> {
                dialog.action = "Discard"
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }

}
