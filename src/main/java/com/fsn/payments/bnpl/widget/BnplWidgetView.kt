/*
 * Contract for a BNPL payment widget: on top of PaymentCallback, it takes its UI model, an
 * eligibility error listener and its top header widget.
 */
package com.fsn.payments.bnpl.widget

import com.fsn.payments.bnpl.model.BnplUiModel
import com.fsn.payments.main.viewholder.BnplEligibilityErrorListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.widget_v2.PaymentMethodTopWidget

interface BnplWidgetView<T> : PaymentCallback<T> {


    fun setBnplModel(model: BnplUiModel)

    fun setErrorMethod(listener: BnplEligibilityErrorListener?)

    fun setTopWidget(topWidget: PaymentMethodTopWidget?)
}
