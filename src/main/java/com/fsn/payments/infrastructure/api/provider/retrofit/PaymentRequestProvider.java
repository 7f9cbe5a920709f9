package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.repository.CartOffersCallback;
import com.fsn.payments.repository.PaymentInfoCallback;
import com.fsn.payments.viewmodel.provider.EligibilityCallback;
import com.fsn.payments.viewmodel.provider.PaytmCallback;

import io.reactivex.disposables.c;

import java.util.HashMap;

/**
 * Contains methods to get Payment Info
 */
public interface PaymentRequestProvider {

  //It will fetch paytm balance.
  c fetchPaytmBalance(PaytmCallback callback);

  //It will fetch payment info
  c fetchPaymentInfo(HashMap queryParams, PaymentInfoCallback callback);

  //It will fetch cart payment offers
  c fetchCartPaymentOffers(CartOffersCallback callback, Boolean skipPaymentInstrumentValidation, Double secondaryAmount);

  /**
   * queryParams is sent as a query map, so keys and values must be non-null Strings.
   */
  c checkZestEligibility(HashMap queryParams, EligibilityCallback callback);

  /**
   * The request object is posted as a body, not sent as query parameters.
   */
  c fetchVaultParams(GetVaultParamsRequest queryParams, PaymentInfoCallback callback);

  c fetchPaytmAddMoneyData(PaytmAddMoneyRequest request, PaytmCallback callback);

  /**
   * Same query-map rule as checkZestEligibility. Entries must be non-null Strings.
   */
  c fetchCardType(HashMap queryParams, EligibilityCallback callback);
}
