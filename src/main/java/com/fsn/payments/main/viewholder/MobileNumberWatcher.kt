package com.fsn.payments.main.viewholder

import android.text.Editable
import android.text.TextWatcher
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.infrastructure.util.CommonUtils

/**
 * TextWatcher for the mobile number input
 * Used for onTextChanged callback for just the mobile number entry section. A valid mobile number
 * clears the error and hides the keyboard; an invalid entry of exactly 10 characters shows an
 * error message. The trimmed number is posted to the payment parameters.
 * @param bnplViewHolder the bnpl viewholder associated with this mobile number entry TextWatcher
 */
internal class MobileNumberWatcher(private val bnplViewHolder: BnplViewHolder) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Trimming every char up to ' ' strips leading and trailing spaces and control characters.
        val sanitizedMobileNumber = s.toString().trim { it <= ' ' }
        if (CommonUtils.validateMobileNo(sanitizedMobileNumber)){
            bnplViewHolder.mobileNumberLayout.error = null
            CommonUtils.hideKeyboard(bnplViewHolder.mobileNumberInput)
        } else if(sanitizedMobileNumber.length==10){
            bnplViewHolder.mobileNumberLayout.error =
                PaymentLanguageHelper.getStringFromResourceId(
                    bnplViewHolder.mobileNumberLayout.context,
                    R.string.payment_enter_a_valid_mobile_number
                )
        }
        // Posted on every change, whether valid or not.
        bnplViewHolder.paymentParameters?.onMobileNumberChanged?.postValue(sanitizedMobileNumber)
    }
}
