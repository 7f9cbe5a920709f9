/*
 * Gson-mapped result of an offer rollback; either field may be null if its key is absent.
 */
package com.fsn.payments.infrastructure.api.response

import com.google.gson.annotations.SerializedName

data class OfferRollbackResponse(
    @SerializedName("rollbackSucceed")
    val rollbackSucceed: Boolean?,
    @SerializedName("remarks")
    val remarks: String?
)
