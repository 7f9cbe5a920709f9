package com.fsn.payments.infrastructure.util

/** Where an eligibility check stands: not run yet, passed or failed. */
enum class CheckState {
    UnChecked, Success, Failure
}
