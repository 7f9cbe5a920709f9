/*
 * Nudge text that is required, plus an optional boldText string.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation

data class NudgeMessage(
   val text: String,
   val boldText: String?
)
