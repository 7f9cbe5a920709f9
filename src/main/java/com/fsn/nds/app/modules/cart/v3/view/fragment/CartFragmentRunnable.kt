package com.fsn.nds.app.modules.cart.v3.view.fragment

import android.view.Gravity
import android.widget.PopupWindow

/**
 * Posted to the cart list: kind 0 shows the cart tooltip (a PopupWindow) over the list once the
 * list is laid out.
 */
class CartFragmentRunnable(private val fragment: CartFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && fragment.isAdded) {
            val tooltip = fragment.cartTooltip as? PopupWindow ?: return
            if (!tooltip.isShowing) {
                tooltip.showAtLocation(fragment.binding.recyclerView, Gravity.CENTER, 0, 0)
            }
        }
    }
}
