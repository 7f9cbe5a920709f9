/*
 * Contract for validating a payment offer request asynchronously. The result goes to the callback,
 * and the returned Disposable cancels the pending request.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest;
import com.fsn.payments.repository.CartOffersCallback;

import io.reactivex.disposables.Disposable;

public interface OfferValidationProvider {
  Disposable validateOffer(
      PaymentOfferValidationRequest request, CartOffersCallback callback);
}
