/*
 * Loads, cancels or returns one order through ApiService and publishes the resulting Order in a
 * single LiveData. Each call first sets loadingState to LOADING, then to LOADING_COMPLETE on
 * success or to LOADING_FAILED carrying the ApiError. A failure leaves the previous order in
 * place.
 */
package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Order;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

import java.util.HashMap;

public class OrderDetailsVM extends BaseViewModel {

  private MutableLiveData<Order> order;

  public OrderDetailsVM(@NonNull Application application) {
    super(application);

    order = new MutableLiveData<>();
  }

  public void cancelOrder(String orderId, HashMap<String, Object> params) {
    this.loadingState.setValue(LoadingState.LOADING);
    this.api.cancelOrder(orderId, params,
        new ApiCallback<Order>() {
          @Override
          public void onError(ApiError error) {
            loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
          }

          @Override
          public void onSuccess(Order order) {
            // Completion is signalled here before the order is updated, so a loadingState observer
            // that reacts synchronously still reads the previous order; getOrderDetails uses the
            // opposite order.
            loadingState.setValue(LoadingState.LOADING_COMPLETE);
            OrderDetailsVM.this.order.setValue(order);
          }
        }
    );
  }

  public void getOrderDetails(String orderId) {
    this.loadingState.setValue(LoadingState.LOADING);
    // getOrder takes the callback first and the id last, unlike cancelOrder and returnOrder.
    this.api.getOrder(
        new ApiCallback<Order>() {
          @Override
          public void onError(ApiError error) {
            loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
          }

          @Override
          public void onSuccess(Order order) {
            // The order is stored before completion is signalled, so loadingState observers can
            // read it at once.
            OrderDetailsVM.this.order.setValue(order);
            loadingState.setValue(LoadingState.LOADING_COMPLETE);
          }
        },
        orderId
    );
  }

  public void returnOrder(String orderId, HashMap<String, Object> params) {
    this.loadingState.setValue(LoadingState.LOADING);
    this.api.returnOrder(orderId, params,
        new ApiCallback<Order>() {
          @Override
          public void onError(ApiError error) {
            loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
          }

          @Override
          public void onSuccess(Order order) {
            loadingState.setValue(LoadingState.LOADING_COMPLETE);
            OrderDetailsVM.this.order.setValue(order);
          }
        }
    );
  }

  public MutableLiveData<Order> getOrder() {
    return order;
  }
}
