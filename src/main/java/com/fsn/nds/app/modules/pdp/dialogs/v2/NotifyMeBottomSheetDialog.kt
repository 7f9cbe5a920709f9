/*
 * The bottom sheet used by the notify-me fragment. Cancelling it reports RESULT_CANCELED through
 * the owner instead of running the default cancel.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v2

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class NotifyMeBottomSheetDialog(private val owner: NotifyMeDialogFragment, context: Context) : BottomSheetDialog(context, R.style.SoftInputAwareBottomSheetDialog) {
    override fun cancel() {
        // super.cancel is not called; sendResult dismisses the fragment, and that closes this
        // dialog.
        owner.sendResult(RESULT_CANCELED, null)
    }
}
