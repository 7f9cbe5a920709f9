/*
 * Parcelable record of one EMI plan: amount, interest, interest paid, numeric total cost and
 * tenure.
 */
package com.fsn.nds.app.modules.pdp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Emi(
    val emiAmount: String,
    val interest: String,
    val emiInterestPaid: String,
    val totalCost: Double,
    val emiTenure: String
) : Parcelable
