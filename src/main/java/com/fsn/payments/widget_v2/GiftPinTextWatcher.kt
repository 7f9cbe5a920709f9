/*
 * Watches the pin field: each change clears the pin layout's error, and reaching six characters,
 * the length the apply check requires, hides the keyboard.
 */
package com.fsn.payments.widget_v2

import android.text.Editable
import android.text.TextWatcher

import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.resetErrorState

class GiftPinTextWatcher(
    private val widget: GiftCardPaymentWidget
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only the exact length triggers this; longer text does not.
        if (s.toString().length == 6) {
            CommonUtils.hideKeyboard(widget.binding.edtGiftcardPin)
        }
        widget.binding.giftPinTil.resetErrorState()
    }

    override fun afterTextChanged(s: Editable?) { }
}
