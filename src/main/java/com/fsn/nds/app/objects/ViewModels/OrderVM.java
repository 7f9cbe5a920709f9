/*
 * Pages through the user's orders PAGE_SIZE at a time, advancing currentPage on each getMyOrders
 * call. Each page's response is published in the orders LiveData, which holds only the latest
 * page. loadingState reports failure and completion for every page, and loading only for the first
 * page.
 */
package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ErrorType;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.OrderListResponse;

import java.util.HashMap;

public class OrderVM extends BaseViewModel {
  public static final int PAGE_SIZE = 5;

  private int currentPage;

  private MutableLiveData<OrderListResponse> orders;

  public OrderVM(@NonNull Application application) {
    super(application);

    orders = new MutableLiveData<>();
  }

  public void getMyOrders() {
    // Only the first request, made while currentPage is still 0, sets LOADING; later pages go
    // straight to completion or failure.
    if (this.currentPage == 0) {
      this.loadingState.setValue(LoadingState.LOADING);
    }
    HashMap<String, Object> params = new HashMap<>();
    // Pre-increment, so the first request asks for page 1. The counter advances before the
    // request and steps back if the request fails, so a retry asks for the same page.
    params.put("currentPage", ++this.currentPage);
    params.put("PageSize", PAGE_SIZE);

    this.api.getOrders(
        new ApiCallback<OrderListResponse>() {
          @Override
          public void onError(ApiError error) {
            currentPage--;
            loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
          }

          @Override
          public void onSuccess(OrderListResponse response) {
            // A null or empty page is reported as an EmptyState error, but currentPage is not
            // stepped back. If page 3 comes back with count 0, the next call asks for page 4.
            if (response == null || response.getCount() == 0) {
              loadingState.setValue(LoadingState.LOADING_FAILED
                  .withError(new ApiError().setType(ErrorType.EmptyState)));
              return;
            }
            loadingState.setValue(LoadingState.LOADING_COMPLETE);
            orders.setValue(response);
          }
        },
        params
    );
  }

  public MutableLiveData<OrderListResponse> getOrders() {
    return orders;
  }
}
