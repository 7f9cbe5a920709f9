/*
 * Contract for the order-side network calls: creating an order, loading a wallet and buying gift
 * cards. Each call answers through a callback and can be cancelled through the returned
 * Disposable.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.viewmodel.provider.CreateOrderCallback;

import io.reactivex.disposables.Disposable;

public interface OrderRequestProvider {
  /**
   * It creates order
   */
  Disposable createOrder(CreateOrderRequest request, ResponseCallback callback);

  /**
   * It loads wallet
   */
  Disposable loadWallet(CreateOrderRequest requests, CreateOrderCallback callback);

  Disposable purchaseGiftCards(CreateOrderRequest request, final String s, CreateOrderCallback callBack);
}
