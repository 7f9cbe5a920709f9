package com.fsn.payments.infrastructure.eventbus.events

import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.SavedPaymentMethodsInfo

/** A payment row was expanded or collapsed; key names the row. */
data class ExpandCollapseEvent @JvmOverloads constructor(
    val key: String?,
    val isAlreadyExpanded: Boolean,
    val allPaymentMethod: FinalAllPaymentMethod?,
    val savedPaymentMethodsInfo: SavedPaymentMethodsInfo?,
    val isEmiEnabled: Boolean = false
)
