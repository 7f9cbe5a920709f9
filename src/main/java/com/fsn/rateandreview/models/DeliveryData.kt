package com.fsn.rateandreview.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Carried by Product as an opaque parcelable; nothing in the module reads its contents.
 */
@Parcelize
class DeliveryData() : Parcelable
