package com.fsn.payments.infrastructure.util

/**
 * Holds the previously stored button, check and message state
 */
data class StoredState(
  var previousButtonStateEnabled: Boolean = true,
  var previousState: CheckState = CheckState.UnChecked,
  var previousMessage: String? = ""
)
