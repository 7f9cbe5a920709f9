/*
 * Enables the wallet link button only while the mobile number field holds text that
 * CommonUtils.validateMobileNo accepts after trimming. Null or empty text disables it.
 */
package com.fsn.payments.widget_v2

import android.text.Editable
import android.text.TextWatcher
import com.fsn.payments.infrastructure.util.CommonUtils

class MobileNumberWatcher(private val walletPaymentWidget: WalletPaymentWidget) :
  TextWatcher {

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    if (s == null || s.isEmpty()) {
      walletPaymentWidget.binding.btLinkNow.payButton.isEnabled = false
    } else {
      walletPaymentWidget.binding.btLinkNow.payButton.isEnabled =
        CommonUtils.validateMobileNo(s.toString().trim())
    }
  }
}
