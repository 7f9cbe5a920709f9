/*
 * Defines the callbacks a product-page dialog sends to its host: offer selection with vendor and
 * total price, dismissal, add-to-cart with optional expiry, and sheet height changes.
 */
package com.fsn.nds.app.modules.pdp.dialogs

import com.fsn.nds.app.objects.ExpiryDetails
import com.fsn.nds.app.objects.PDPOffer

interface PdpDialogListener {
    fun onOfferChosen(offer: PDPOffer, selectedVendor: Int, totalPrice: Double)
    fun onDismissRequested()
    fun onAddToCart(selectedVendorId: Long, price: Double, expiry: ExpiryDetails?, fromSource: Int)
    fun onSelectionChanged(height: Int, animate: Boolean)
}
