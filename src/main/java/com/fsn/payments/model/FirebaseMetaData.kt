package com.fsn.payments.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Where a payment screen was opened from, and whether its flow trace is recorded. */
@Parcelize
data class FirebaseMetaData(val source: String?, val isTraceFlowRecord: Boolean) : Parcelable {

    /** The fragment arguments that carry this metadata. */
    fun createBundle(): Bundle = Bundle().apply { putParcelable("metaData", this@FirebaseMetaData) }
}
