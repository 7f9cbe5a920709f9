/*
 * Shows a bottom sheet dialog that cannot be cancelled or closed by touching outside. Instead,
 * each cancel() call goes to its own public OnBackPressedDispatcher, so the callbacks added there
 * decide what happens, and the call is dropped when none is enabled.
 */
package com.fsn.nds.app.utils.dialogs

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import com.fsn.nds.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BackPressBottomSheetDialog constructor(context: Context) :
    BottomSheetDialog(context, R.style.SoftInputAwareBottomSheetDialog) {

    @Suppress("LeakingThis")
    val backPressedDispatcher = OnBackPressedDispatcher()

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // Cancelling is handed to the registered back-press callbacks instead of closing the dialog.
    override fun cancel() {
        if (backPressedDispatcher.hasEnabledCallbacks()) {
            backPressedDispatcher.onBackPressed()
        }
    }

}
