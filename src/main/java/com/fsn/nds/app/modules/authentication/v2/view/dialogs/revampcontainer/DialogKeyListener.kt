package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.content.DialogInterface
import android.view.KeyEvent
import com.fsn.nds.app.BackPressedDispatcherProvider
import com.fsn.nds.app.modules.rateAndReview.RateReviewBottomSheet

/**
 * Key listener for dialogs; [kind] selects the target. Kind 2: a RateReviewBottomSheet, whose back
 * key goes to its activity's back dispatcher (where the sheet registered its dismiss callback).
 */
class DialogKeyListener(private val target: Any, private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (kind == 2 && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val provider = (target as RateReviewBottomSheet).activity as? BackPressedDispatcherProvider ?: return false
            provider.onBackPressedDispatcher.onBackPressed()
            return true
        }
        return false
    }
}
