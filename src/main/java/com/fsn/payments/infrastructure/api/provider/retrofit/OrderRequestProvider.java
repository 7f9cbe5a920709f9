package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.viewmodel.provider.CreateOrderCallback;

import io.reactivex.disposables.c;

public interface OrderRequestProvider {
  /**
   * It creates order
   */
  c createOrder(CreateOrderRequest request, ResponseCallback callback);

  /**
   * It loads wallet
   */
  c loadWallet(CreateOrderRequest requests, CreateOrderCallback callback);

  /**
   * s is parsed into the body map. The request's fields are then merged over entries with equal
   * keys.
   */
  c purchaseGiftCards(CreateOrderRequest request, final String s, CreateOrderCallback callBack);
}
