/*
 * Contract for read-style payment calls that fetch balances, payment info, offers, eligibility,
 * vault parameters, add-money data and card type. Each call returns a Disposable that cancels its
 * pending request.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.repository.CartOffersCallback;
import com.fsn.payments.repository.PaymentInfoCallback;
import com.fsn.payments.viewmodel.provider.EligibilityCallback;
import com.fsn.payments.viewmodel.provider.PaytmCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Contains methods to get Payment Info
 */
public interface PaymentRequestProvider {

  //It will fetch paytm balance.
  Disposable fetchPaytmBalance(PaytmCallback callback);

  //It will fetch payment info
  Disposable fetchPaymentInfo(HashMap queryParams, PaymentInfoCallback callback);

  //It will fetch cart payment offers
  Disposable fetchCartPaymentOffers(CartOffersCallback callback, Boolean skipPaymentInstrumentValidation, Double secondaryAmount);

  /**
   * PaymentNetworkApi sends queryParams as URL query parameters, so its keys and values should be
   * non-null strings.
   */
  Disposable checkZestEligibility(HashMap queryParams, EligibilityCallback callback);

  /**
   * The GetVaultParamsRequest is posted as the request body.
   */
  Disposable fetchVaultParams(GetVaultParamsRequest queryParams, PaymentInfoCallback callback);

  Disposable fetchPaytmAddMoneyData(PaytmAddMoneyRequest request, PaytmCallback callback);

  Disposable fetchCardType(HashMap queryParams, EligibilityCallback callback);
}
