/*
 * Reports a click to the owner's section listener. Action 0 and every other action code both send
 * the TOP section, so the result does not depend on the action value.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.View

class ScrollToTopClickListener(val owner: LoginItemViewHolder, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.listener.onSectionClick(
                    CartSectionType.TOP)
            }
            else -> {
                owner.listener.onSectionClick(
                    CartSectionType.TOP)
            }
        }
    }
}
