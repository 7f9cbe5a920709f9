/*
 * Holds one price breakup row's title, price text and display flags. @Parcelize makes it
 * Parcelable, so it can be put into a Bundle.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartFinalPriceState(
    val title: String = "",
    val priceText: String = "",
    val isBetterDeal: Boolean = false,
    var isStrikeOff: Boolean = false,
    val breakupType: PriceBreakupType = PriceBreakupType.MRP
):Parcelable
