package com.fsn.payments.payment;

/**
 * Common base of the payment screen repositories (PaymentMethodsRepository,
 * SavedPaymentMethodsRepository); it holds no state of its own.
 */
public abstract class BasePaymentRepository {
}
