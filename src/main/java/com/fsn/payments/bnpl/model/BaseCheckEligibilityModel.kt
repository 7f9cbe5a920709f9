/*
 * Holds an eligibility response plus an isFromSaved flag, defaulting to null and false.
 */
package com.fsn.payments.bnpl.model

import com.fsn.payments.model.BasePaymentModel

data class BaseCheckEligibilityModel(
    var isFromSaved: Boolean = false,
    var eligibilityModel: BasePaymentModel<CheckEligibilityModel>? = null
)
