/*
 * Parcelable holder for a savings text passed between Android components.
 */
package com.fsn.payments.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BackFrictionData(val savings : String ) : Parcelable
