package com.fsn.payments.expressCheckout.quickPay.data

import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.google.gson.annotations.SerializedName

/** The data of the express checkout api: what QuickPayViewModel turns into a QuickPayData. */
data class ExpressCheckoutApiData(
    @SerializedName("totalItemsInCart") var totalItemsInCart: Int = 0,
    @SerializedName("deliveryTime") var deliveryTime: String? = null,
    @SerializedName("shippingAddress") var shippingAddress: ExpressShippingAddress? = null,
    @SerializedName("wallet") var wallet: ExpressCheckoutWallet? = null,
    @SerializedName("recommendedPaymentMethod") var recommendedPaymentMethod: RecommendedPaymentMethod? = null,
    @SerializedName("checkoutAmount") var checkoutAmount: ExpressCheckoutAmount? = null,
    @SerializedName("metaData") var metaData: MetaData? = null,
    @SerializedName("upiMapping") var upiMapping: UpiMapping? = null,
    @SerializedName("isCardS2SFlowEnabled") var isCardS2SFlowEnabled: Boolean = false
)
