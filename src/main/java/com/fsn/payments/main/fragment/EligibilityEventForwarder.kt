/*
 * An Observer that posts each BaseCheckEligibilityModel it receives to the EventBus singleton. The
 * fragment passed to the constructor is neither stored nor used.
 */
package com.fsn.payments.main.fragment

import androidx.lifecycle.Observer
import com.fsn.payments.bnpl.model.BaseCheckEligibilityModel
import com.fsn.payments.infrastructure.eventbus.EventBus

class EligibilityEventForwarder(fragment: PaymentMethodsFragment?) : Observer<BaseCheckEligibilityModel> {

    override fun onChanged(baseCheckEligibilityModel: BaseCheckEligibilityModel) {
        baseCheckEligibilityModel?.let {
            EventBus.getInstance().send(it)
        }
    }

}
