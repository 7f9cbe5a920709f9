/*
 * Carries dynamic-offer tracking values as a Parcelable, so they can travel in Intent or Bundle
 * extras; the defaults mean not eligible and not shown.
 */
package com.fsn.nds.app.modules.dynamicoffers.data.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicOfferTrackingData(
    val isDynamicOfferEligible: Boolean = false,
    val isDynamicOfferShown: Boolean = false,
    val dynamicOfferId: Long? = null,
    val dynamicOfferName: String? = null,
    val dynamicOfferType: String? = null,
    val dynamicOfferDescription: String? = null,
    var dynamicOfferStatus: String? = null
) : Parcelable
