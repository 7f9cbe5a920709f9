package com.fsn.payments.bnpl.view

import android.content.DialogInterface

// Dismiss handler shared by several payment screens; every type only closes the dialog.
internal class SimpleDialogClickListener(val type: Int) : DialogInterface.OnClickListener {
    /**
     * which is ignored too, so positive and negative buttons behave the same.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
