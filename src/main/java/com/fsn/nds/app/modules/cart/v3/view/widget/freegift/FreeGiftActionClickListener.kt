/*
 * Adapts a callback to a View click listener, and every click runs the supplied action whichever
 * actionType was given.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.freegift

import android.view.View

class FreeGiftActionClickListener(private val actionType: Int, private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                action.invoke()
            }

            else -> {
                action.invoke()
            }
        }
    }
}
