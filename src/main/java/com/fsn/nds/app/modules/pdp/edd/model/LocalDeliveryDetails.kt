/*
 * Parcelable holder of delivery details for a location, such as serviceability and estimated
 * delivery time; every field defaults to null, so partial or empty instances are allowed.
 */
package com.fsn.nds.app.modules.pdp.edd.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.android.parcel.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class LocalDeliveryDetails(
    val isServiceable: Boolean? = null,
    val o2sTat: Int? = null,
    val o2dTat: Int? = null,
    val message: String? = null,
    val pincode: String? = null,
    val city: String? = null,
    val addressId:String? = null,
    val estimatedDeliveryTime:String? = null
) : Parcelable
