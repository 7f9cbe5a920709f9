/*
 * Groups the required header, shipping address, amount and metadata with the nullable wallet,
 * recommended payment option and UPI mapping into one value.
 */
package com.fsn.payments.expressCheckout.quickPay.data

import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping

data class QuickPayData(
    val header: ExpressCheckoutHeader,
    val shippingAddress: ExpressShippingAddress,
    val wallet: ExpressCheckoutWallet?,
    val recommendedPaymentOption: RecommendedPaymentOption?,
    val checkoutAmount: ExpressCheckoutAmount,
    val metaData: MetaData,
    val upiMapping: UpiMapping?
)
