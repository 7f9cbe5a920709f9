/*
 * The click handler for the notify-me sheet's buttons. Mode 0 submits the entered value as the
 * result; any other mode cancels.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.view.View
import com.fsn.nds.app.utils.AppPreferences

class ButtonClickListener(private val owner: NotifyMeDialogFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The value is saved as the temporary email before sendResult runs, because
                // sendResult dismisses the dialog. A null resultValue is passed on as is.
                AppPreferences.setTempEmail(owner.context, owner.resultValue)
                owner.sendResult(RESULT_OK, owner.resultValue)
            }

            else -> {
                // Cancel reports no value.
                owner.sendResult(RESULT_CANCELED, null)
            }
        }
    }

}
