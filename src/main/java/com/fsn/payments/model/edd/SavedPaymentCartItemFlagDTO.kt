/*
 * Carries eight nullable boolean item flags that can be passed between Android components via
 * Bundles.
 */
package com.fsn.payments.model.edd

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcel read and write code is generated from the constructor properties.
 */
@Parcelize
data class SavedPaymentCartItemFlagDTO(
    val isBackOrder: Boolean?,
    val isFreeProduct: Boolean?,
    val isFreeSample: Boolean?,
    val isGiftWrap: Boolean?,
    val isNgsProduct: Boolean?,
    val isNonReturnable: Boolean?,
    val isPriceOverride: Boolean?,
    val mrpOfferApplied: Boolean?
) : Parcelable
