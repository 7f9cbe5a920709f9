/*
 * Describes one order-summary row, with a title, message and optional amount plus flags for
 * wallet, gift-card or other payment rows.
 */
package com.fsn.nds.app.objects

import com.google.gson.annotations.SerializedName

data class OrderSummaryData(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("msg")
    var msg: String? = null,

    @SerializedName("value")
    var value: Double? = null,

    var icon: Int = 0,

    var isWallet: Boolean = false,

    var isGiftCard: Boolean = false,

    var isOtherPayment: Boolean = false

){

    /**
     * A null value counts as 0.0, so only a wallet row with a positive amount returns true.
     */
    fun isWalletBalanceUsed():Boolean{
        return isWallet && (value ?: 0.0) > 0
    }

}
