package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.ViewTreeObserver

/**
 * Caps the remove-confirmation sheet's root at the sheet's bottomSheetHeight once it lays out
 * taller than that.
 */
class LayoutHeightLimiter(val sheet: ItemRemoveConfirmationBottomsheet) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val root = sheet.binding.root
        if (root.height > sheet.bottomSheetHeight) {
            val params = root.layoutParams
            params.height = sheet.bottomSheetHeight
            root.layoutParams = params
        }
    }
}
