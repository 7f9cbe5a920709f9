package com.fsn.nds.app.modules.cart.v3.model

/**
 * loadingState is mutable and starts at 0, so it can change after creation.
 */
data class EddCartWidget(
    val errorMessage: String?,
    val pincode: String?,
    val pincodeCity: String?,
    val addressId: String?,
    val street: String?,
    val city: String?,
    val postcode: String?,
    var loadingState: Int = 0
) : CartComponent2 {

    override fun getComponentType(): Int = 18
}
