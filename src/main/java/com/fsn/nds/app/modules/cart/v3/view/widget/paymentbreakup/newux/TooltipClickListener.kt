package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux

/**
 * The breakup view implements this and relays clicks from adapter rows to its own listener.
 */
interface TooltipClickListener {

    /**
     * Method callback invoked when you click on any of the items on the payment breakup
     * @param position position of the item in the list
     * @param text text to display in the tooltip popup
     */
    fun onTooltipClick(position: Int, text: String)
}
