package com.fsn.payments.callbacks;

import com.fsn.payments.model.PaymentFail;
import com.fsn.payments.model.PaymentSuccess;

/** The outcome of a payment, reported to the host. */
public interface IPaymentStatusCallback {
    void onPaymentSuccess(PaymentSuccess paymentSuccess);

    void onPaymentFailed(PaymentFail paymentFail);
}
