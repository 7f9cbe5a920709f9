package com.fsn.nds.app.modules.home.defaultStore

import android.view.View

class DialogButtonClickListener(
    val owner: DefaultStoreDialog,
    val position: Int,
) : View.OnClickListener {

    // Mode 0 handles "do it later", any other mode handles "set as default".
    override fun onClick(view: View) {
        when (position) {
            DefaultStoreDialog.DEFAULT_VALUE -> {
                // onDismiss reports the choice once, with setAsDefault still true.
                owner.dismissAllowingStateLoss()
            }
            else -> {
                // Cleared before dismissing, so the later call from onDismiss passes false.
                owner.setAsDefault = false
                owner.setAsDefaultClick()
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
