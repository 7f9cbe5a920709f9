/*
 * Joins the payment, order, status, offer-validation and OTP-client contracts with lifecycle
 * observation and RxJava disposal in one type.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import androidx.lifecycle.LifecycleObserver;

public interface AppApi extends LifecycleObserver, io.reactivex.disposables.Disposable, PaymentRequestProvider, PaymentApi, OrderRequestProvider, PaymentStatusProvider, OfferValidationProvider, OtpClientProvider {}
