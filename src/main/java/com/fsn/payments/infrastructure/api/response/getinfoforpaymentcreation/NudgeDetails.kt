/*
 * Nudge data, where the JSON key messages fills nudgeMessage and other keys match property names.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

import com.google.gson.annotations.SerializedName

data class NudgeDetails(
   @SerializedName("messages")
   val nudgeMessage: NudgeMessage,
   val imageIcon: String?,
   val ctaText: String?,
   val ctaClickable: Boolean,
   val mode: String?
)
