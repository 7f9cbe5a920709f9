package com.fsn.payments.model.edd

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The price block of a saved payment cart item. The saved payment screen shows no price, so no
 * field of it is read.
 */
@Parcelize
class SavedPaymentCartItemPriceDTO : Parcelable
