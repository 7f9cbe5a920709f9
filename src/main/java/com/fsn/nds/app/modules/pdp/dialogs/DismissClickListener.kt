/*
 * Click listener that closes the OfferDetailsDialog it holds; kind 0 and every other kind behave
 * alike, each calling dismiss on the owner.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.view.View

class DismissClickListener(val owner : OfferDetailsDialog, val kind : Int) : View.OnClickListener {
    override fun onClick(v : View) {
        when(kind) {
            0 -> {
                  val DEFAULT_FLAGS = OfferDetailsDialog.DEFAULT_FLAGS
                  owner.dismiss()
            }
            else -> {
                  val DEFAULT_FLAGS = OfferDetailsDialog.DEFAULT_FLAGS
                 owner.dismiss()
            }
        }
    }
}
