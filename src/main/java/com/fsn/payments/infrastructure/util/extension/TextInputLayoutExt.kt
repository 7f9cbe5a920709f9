package com.fsn.payments.infrastructure.util.extension

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

import com.fsn.payments.R
import com.google.android.material.textfield.TextInputLayout

/**
 * This method is used for resetting the error message of a TextInputLayout
 * @param backgroundColor The background color of TextInputLayout upon error reset
 */
fun TextInputLayout.resetErrorState(
  @ColorInt backgroundColor: Int =
      resources.getColor(R.color.paymentColorEditTextBackground)
) {
  // Runs only while an error is set, so a field without an error keeps its current background.
  if (error != null) {
    error = null
    setBoxBackgroundColor(backgroundColor)
    setErrorTextAppearance(0)
    isErrorEnabled = false
    refreshDrawableState()
  }
}

/**
 * This method is used to show the error on a TextInputLayout
 * @param errorMessage The error message to be displayed
 * @param res The error appearance style to be displayed for TextInputLayout
 * @param backgroundColor The color of TextInputLayout
 */
fun TextInputLayout.setErrorState(
  errorMessage: String,
  @StyleRes res: Int = R.style.til_error_appearance,
  @ColorInt backgroundColor: Int =
      resources.getColor(R.color.paymentColorErrorBackground)
) {
  // Assigning a non-null error also turns error display on, which resetErrorState later turns off.
  error = errorMessage
  setBoxBackgroundColor(backgroundColor)
  setErrorTextAppearance(res)
  refreshDrawableState()
}
