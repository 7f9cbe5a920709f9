/*
 * Implements AppApi by sending requests through one shared Retrofit PaymentApiService and routing
 * each result to the caller's callback. The constructor registers the custom response deserializer
 * with GsonProvider and assembles the OkHttp interceptors and timeouts. It builds the Retrofit
 * service only if RetrofitProvider holds none yet, then keeps a reference to it. Each call
 * subscribes on the io scheduler, delivers on the Android main thread through an observer that
 * wraps the callback, and adds its subscription to compositeDisposable before returning it.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.gsonprovider.GsonProvider;
import com.fsn.networking.observer.CallbackObserver;
import com.fsn.networking.observer.ResultObserver;
import com.fsn.networking.retrofit.RetrofitProvider;
import com.fsn.payments.infrastructure.api.deserializer.ApiBaseResponseDeserializer;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.DeleteSavedCardRequest;
import com.fsn.payments.infrastructure.api.request.DeleteSavedVPARequest;
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference;
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSingleton;
import com.fsn.payments.otp_section.OtpClient;
import com.fsn.payments.repository.CartOffersCallback;
import com.fsn.payments.repository.PaymentInfoCallback;
import com.fsn.payments.viewmodel.provider.CreateOrderCallback;
import com.fsn.payments.viewmodel.provider.DeleteSavedCardCallback;
import com.fsn.payments.viewmodel.provider.EligibilityCallback;
import com.fsn.payments.viewmodel.provider.GiftCardStatusCallback;
import com.fsn.payments.viewmodel.provider.PaymentStatusCallback;
import com.fsn.payments.viewmodel.provider.PaytmUnlinkCallback;
import com.fsn.payments.viewmodel.provider.PaytmCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaymentNetworkApi implements AppApi {

  /**
   * Collects every subscription this instance makes. Once disposed it stays disposed, and RxJava
   * disposes anything added to it afterwards straight away.
   */
  public final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Set in the constructor to the process-wide service from RetrofitProvider. getOtpClient hands
   * out this same object.
   */
  public PaymentApiService apiService = null;

  public PaymentNetworkApi(Context context) {

    if (apiService == null) {
      NetworkParametersSharedPreference networkParametersSharedPreference =
          new NetworkParametersSharedPreference(context);
      // Registers the custom deserializer in GsonProvider's static map before the Gson converter
      // is created below. putAll replaces any adapter already mapped to
      // DeserializerApiBaseResponse.
      HashMap deserializers = new HashMap<>();
      deserializers.put(DeserializerApiBaseResponse.class, new ApiBaseResponseDeserializer());
      if (GsonProvider.typeAdapters == null) {
        GsonProvider.typeAdapters = new HashMap<>();
      }
      GsonProvider.typeAdapters.putAll(deserializers);
      // Interceptors run in the order they are added: HeaderInterceptor first, then any client
      // interceptors from NetworkParametersSingleton, then the debug-only logging and Chucker
      // ones. This order lets the later interceptors see what the earlier ones add.
      ArrayList<Interceptor> networkInterceptors = new ArrayList<>();
      networkInterceptors.add(new HeaderInterceptor(context));
      // A null or empty client list adds nothing.
      if (NetworkParametersSingleton.getInstance().getClientInterceptorsList() != null
          && NetworkParametersSingleton.getInstance().getClientInterceptorsList().size() > 0) {
        networkInterceptors.addAll(
            NetworkParametersSingleton.getInstance().getClientInterceptorsList());
      }
      String baseUrl = networkParametersSharedPreference.getBaseUrl();
      // Treated as seconds below: a stored value of 30 gives 30-second connect, read and write
      // timeouts, and in OkHttp 0 means no timeout.
      long timeOut = networkParametersSharedPreference.getTimeOut();
      // The service is built only when none exists yet. While RetrofitProvider.service is set, a
      // new instance reuses it, and the base URL, timeout and interceptors read above have no
      // effect.
      if (RetrofitProvider.service == null) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response headers and bodies. This interceptor is
        // attached only on debuggable builds.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient defaultClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = defaultClient.newBuilder();
        for (int i = 0; i < networkInterceptors.size(); i++) {
          clientBuilder.addInterceptor(networkInterceptors.get(i));
        }
        // Tests the FLAG_DEBUGGABLE bit of the application's flags.
        boolean debuggable =
            (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable) {
          clientBuilder.addInterceptor(loggingInterceptor);
          clientBuilder.addInterceptor(new ChuckerInterceptor(context));
        }
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(timeOut, unit);
        clientBuilder.readTimeout(timeOut, unit);
        clientBuilder.writeTimeout(timeOut, unit);
        OkHttpClient client = clientBuilder.build();
        // baseUrl throws IllegalArgumentException if the stored URL cannot be parsed or its path
        // does not end in "/". The RxJava2 adapter is what lets the service methods return Single.
        RetrofitProvider.service = new Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client).build()
            .create(PaymentApiService.class);
      }
      Object service;
      synchronized (RetrofitProvider.class) {
        service = RetrofitProvider.service;
      }
      // The cast requires the shared service to implement PaymentApiService, because any other
      // type stored there would throw ClassCastException here.
      apiService = (PaymentApiService) service;
    }
  }

  /**
   * The raw map goes out as query parameters. The returned Disposable cancels only this request,
   * while dispose() cancels it together with all the others.
   */
  @Override public final Disposable checkZestEligibility(
      HashMap queryParams,
      EligibilityCallback callback) {
    Disposable disposable =
        (Disposable) apiService.checkZestMoneyEligibility(queryParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    // The subscription is added only after subscribing has started the call. If this instance is
    // already disposed, the new subscription is disposed at once and the request is cancelled.
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable fetchCartPaymentOffers(
      CartOffersCallback callback,
      Boolean skipPaymentInstrumentValidation,
      Double secondaryAmount) {
    Disposable disposable =
        apiService.getCartPaymentOffers(skipPaymentInstrumentValidation, secondaryAmount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));

    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable createOrder(
      CreateOrderRequest request,
      com.fsn.networking.callback.ResponseCallback callBack) {
    // Network work runs on the io scheduler, and the response is delivered on the main thread, so
    // the callback may update views.
    Disposable disposable =
        apiService.createOrder(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callBack));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable checkPaymentResponse(
      PaymentStatusRequest request,
      PaymentStatusCallback callback) {
    Disposable disposable =
        apiService.checkPaymentResponse(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public final Disposable fetchPaytmBalance(final PaytmCallback callback) {
    Disposable disposable =
        apiService.getPaytmBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public final Disposable loadWallet(CreateOrderRequest requests, final CreateOrderCallback callback) {
    Disposable disposable =
        apiService.loadWallet(requests).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public final Disposable submitVaultPaymentResponse(
      PaymentStatusRequest request, PaymentStatusCallback callback) {
    // Posts the same PaymentStatusRequest type as checkPaymentResponse, but to the vault endpoint,
    // and reports to the same callback type.
    Disposable disposable =
        apiService.submitVaultPaymentResponse(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public final Disposable fetchPaymentInfo(
      HashMap queryParams, PaymentInfoCallback callback) {
    Disposable disposable =
        (Disposable) apiService.getInfoForPaymentCreation(queryParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public final Disposable submitGiftCardResponse(
      PaymentStatusRequest request, PaymentStatusCallback callback) {
    // Parsed through ApiBaseResponseDeserializer, so the result holds a list whether the server
    // sent one object or an array under "data".
    Disposable disposable =
        apiService.submitGiftCardResponse(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));

    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override
  public final Disposable purchaseGiftCards(CreateOrderRequest request, String params, final CreateOrderCallback callBack) {
    // Serializes the request with Gson. A null request gives the text "null", which JSONObject
    // rejects below, so then only params is sent.
    String map = new Gson().toJson(request);
    // Parses the caller's JSON parameters into a mutable map. Null or empty params yields null,
    // and in that case the request fields are not merged.
    HashMap<String, Object> paramsObject = (HashMap<String, Object>) new Gson().fromJson(params, HashMap.class);

    if(!TextUtils.isEmpty(map)) {
      try {
        // The JSONObject round trip checks that the serialized request is a JSON object. A
        // JSONException leaves paramsObject exactly as parsed from params.
        JSONObject jsonObject = new JSONObject(map);
        if (paramsObject != null) {
          // putAll lets request fields win on equal keys. For example, params {"a":"x","b":"y"}
          // with request JSON {"b":"z"} sends {"a":"x","b":"z"}.
          paramsObject.putAll((HashMap<String, Object>) new Gson().fromJson(jsonObject.toString(), HashMap.class));
        }
      } catch (JSONException e) {
      }
    }

    Disposable disposable = apiService.purchaseGiftCards(paramsObject)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ResultObserver<>(callBack));

    compositeDisposable.add(disposable);
    return disposable;
  }

  /**
   * Disposes all subscriptions held by the CompositeDisposable
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  @Override
  public void dispose() {
    // Runs on ON_DESTROY only when this object is registered as a Lifecycle observer.
    // PaymentApiProvider caches one instance in a static field, so after this runs, later calls on
    // that cached instance are cancelled as soon as they are added. The shared Retrofit service
    // itself is left intact.
    this.compositeDisposable.dispose();
  }

  @Override public final Disposable validateOffer(
      com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest request,
      com.fsn.payments.repository.CartOffersCallback callBack) {
    // Unlike the other calls, results go through a CallbackObserver instead of a ResultObserver.
    Disposable disposable =
        apiService.validateBankOffer(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new CallbackObserver<>(callBack));
    compositeDisposable.add(disposable);
    return disposable;
  }

  /**
   * Reports the composite's state, so it becomes true only after dispose(), not when single calls
   * finish or are cancelled.
   */
  @Override public final boolean isDisposed() {
    return compositeDisposable.isDisposed();
  }

  /**
   * Returns the Retrofit service itself, since PaymentApiService extends OtpClient, so OTP calls
   * share its interceptors and timeouts.
   */
  @Override public final OtpClient getOtpClient() {
    return apiService;
  }

  @Override public final Disposable rollbackOffer(
      PaytmUnlinkCallback callback) {
    // Sends the Paytm account unlink request and reports the result to the PaytmUnlinkCallback.
    Disposable disposable = apiService.unlinkPaytmAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable fetchCardType(
      HashMap queryParams,
      EligibilityCallback callback) {
    // Sends the query map to the get-by-BIN endpoint, and results go to an EligibilityCallback, as
    // in checkZestEligibility.
    Disposable disposable = (Disposable) apiService.getCardTypeByBin(queryParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable deleteSavedCard(
      DeleteSavedCardRequest request,
      DeleteSavedCardCallback callBack) {
    Disposable disposable = apiService.deleteSavedCard(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callBack));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable deleteSavedVpa(
      DeleteSavedVPARequest request,
      GiftCardStatusCallback callBack) {
    Disposable disposable = apiService.deleteSavedVpa(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callBack));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable fetchVaultParams(
      GetVaultParamsRequest queryParams,
      PaymentInfoCallback callback) {
    // The vault request is posted as a body, even though the parameter is named queryParams.
    Disposable disposable = apiService.getVaultParams(queryParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }

  @Override public final Disposable fetchPaytmAddMoneyData(
      PaytmAddMoneyRequest request,
      PaytmCallback callback) {
    // Posts the add-money request and delivers the result on the main thread to the same callback
    // type as fetchPaytmBalance.
    Disposable disposable = apiService.getPaytmAddMoneyData(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<>(callback));
    compositeDisposable.add(disposable);
    return disposable;
  }
}
