package com.fsn.payments.model

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.fsn.payments.R

/**
 * PaymentRetryModeUiState
 * ----------------------
 * UI state for a single retryable payment method row.
 */
data class PaymentRetryModeUiState(
    val title: String,
    val paymentMode: String,
    val iconDrawable: Drawable? = null,
    @DrawableRes val startIcon: Int? = null,
    @DrawableRes val endIcon: Int = R.drawable.ic_payment_radio_unchecked,
    val appPackage: String = ""
)
