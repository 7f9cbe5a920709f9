/*
 * Carries a product id, a quantity defaulting to one and cart tracking parameters for adding to
 * the bag.
 */
package com.fsn.nds.app.objects

import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest

data class AddToBagPayload(
    var productId: String?,
    var quantity: Int = 1,
    var navigationParams: CartRequest.TrackingParam?
)
