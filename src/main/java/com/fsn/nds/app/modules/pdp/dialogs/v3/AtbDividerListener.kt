/*
 * Ties the footer divider to size selection: its top margin shrinks once a size is picked.
 */
package com.fsn.nds.app.modules.pdp.dialogs.v3

import android.view.ViewGroup
import com.fsn.nds.AppUtils
import com.fsn.nds.app.modules.pdp.VisibilityListener

class AtbDividerListener(private val sheet: SelectSizeBottomSheet) : VisibilityListener {

    override fun isVisible(): Boolean {
        // Adapter position -1 means no size has been selected yet.
        return sheet.adapter.position != -1
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        (sheet.binding.viewAtbDivider.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(0, AppUtils.dpToPx(if (isVisible) 24 else 50), 0, 0)
    }
}
