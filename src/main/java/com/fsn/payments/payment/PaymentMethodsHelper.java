package com.fsn.payments.payment;

import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.enums.PaymentMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment methods enabled for a payment.
 */
public final class PaymentMethodsHelper {

    private PaymentMethodsHelper() {
    }

    /**
     * A copy of the parameters' available methods (callers change it), empty without parameters.
     */
    public static List<PaymentMethods> getPaymentMethods(PaymentParameters paymentParameters) {
        ArrayList<PaymentMethods> methods = new ArrayList<>();
        if (paymentParameters != null && paymentParameters.getAvailablePaymentMethodsList() != null) {
            methods.addAll(paymentParameters.getAvailablePaymentMethodsList());
        }
        return methods;
    }
}
