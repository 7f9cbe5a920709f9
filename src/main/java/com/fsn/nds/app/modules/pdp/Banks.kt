/*
 * Parcelable record of one bank's name, code and charge, with its no-cost and standard Emi plans.
 */
package com.fsn.nds.app.modules.pdp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banks(
    val bankName: String,
    val bankCode: String,
    val bankCharge: String,
    val noCostEmiList: List<Emi>,
    val standardEmi: List<Emi>
) : Parcelable
