/*
 * Parcelable UI state for the COD charges bottom sheet, holding charge metadata and a button label
 * that defaults to "Okay".
 */
package com.fsn.payments.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentCODChargesBottomSheetUiState(
    val codChargeMetadata: CODChargeMetadata = CODChargeMetadata(),
    val buttonName: String = "Okay"
) : Parcelable
