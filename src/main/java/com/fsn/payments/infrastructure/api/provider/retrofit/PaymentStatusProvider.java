package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.viewmodel.provider.PaymentStatusCallback;

import io.reactivex.disposables.Disposable;

/**
 * All three send a PaymentStatusRequest. Only the gift card response is parsed as a list, with a
 * single "data" object wrapped first.
 */
public interface PaymentStatusProvider {
  /**
   * Submits response of a Payment
   */
  Disposable submitVaultPaymentResponse(
      PaymentStatusRequest request, PaymentStatusCallback callback);

  /**
   * Submits response of a Payment
   */
  Disposable checkPaymentResponse(PaymentStatusRequest request, PaymentStatusCallback callback);

  /**
   * Submits response of a gift card payment
   */
  Disposable submitGiftCardResponse(
      PaymentStatusRequest request, PaymentStatusCallback callback);
}
