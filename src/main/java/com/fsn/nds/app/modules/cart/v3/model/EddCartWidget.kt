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
) : TypedCartComponent {

    override fun getComponentType(): Int = 18

    // CartMainRepository fills the constructor by position: (title, eddDate, eddTagLine, "", "", "", "")
    // for the server EDD, (title, null, null, pincode, duration, tagLine, deliveryDate) for express
    // delivery. The row binds these names.

    /** Pincode the express delivery is promised for; null for the server EDD. */
    val deliveryToPincode: String?
        get() = addressId?.takeIf { it.isNotEmpty() }

    /** Delivery estimate: the express delivery date (else its duration), or the server EDD date. */
    val edd: String?
        get() = if (deliveryToPincode != null) postcode?.takeIf { it.isNotEmpty() } ?: street else pincode

    /** Tag line of the express delivery or of the server EDD. */
    val mode: String?
        get() = if (deliveryToPincode != null) city else pincodeCity

    /** Delivery title (deliveryInfo or express location title), the first value passed. */
    val address: String?
        get() = errorMessage

    /** City and state of the pincode; the repository fills none, so it stays null unless set. */
    var cityState: String? = null
}
