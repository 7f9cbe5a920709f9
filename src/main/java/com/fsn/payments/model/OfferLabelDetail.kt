package com.fsn.payments.model

/** A discount the cart applied, shown as its own row in the price details. */
data class OfferLabelDetail(
    val ruleLabel: String?,
    val discountAmount: Float = 0f
)
