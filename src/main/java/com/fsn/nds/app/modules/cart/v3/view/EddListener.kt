package com.fsn.nds.app.modules.cart.v3.view

/**
 * Listener of the cart's delivery-date (EDD) row: the user asked to change the delivery pincode.
 */
interface EddListener {
    fun onChangePincodeClicked()
}
