/*
 * Sends the host back to the best-offer details with animation. Index 0 passes height 0, and any
 * other index passes the sheet root's current height.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import android.view.View

class OfferSheetClickListener(
    private val fragment: OfferDetailsSheet,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            OfferDetailsSheet.OfferSheetConstants.BOTTOM_SHEET_ID -> {
                fragment.actionListener.onSelectionChanged(0, true)
            }
            else -> {
                fragment.actionListener.onSelectionChanged(fragment.binding.root.height, true)
            }
        }
    }
}
