/*
 * Wraps a payer account name as a Parcelable so it can pass between Android components.
 */
package com.fsn.payments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpiVerifyVpaModel(
    val payerAccountName: String
) : Parcelable
