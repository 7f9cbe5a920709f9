package com.fsn.payments.infrastructure.api.provider.retrofit;

import android.content.Context;

//Creates an instance of PaymentNetworkApi class and returns it
public final class PaymentApiProvider {

  public static PaymentNetworkApi instance;

  /**
   * Creates the instance lazily. The context is used only on the first call, and later calls
   * ignore it.
   */
  public static AppApi getInstance(Context context) {

    if (instance == null) {
      instance = new PaymentNetworkApi(context);
    }

    return instance;
  }
}
