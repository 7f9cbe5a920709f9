/*
 * Retrofit interface in which each method declares one HTTP endpoint and returns an RxJava Single
 * of the parsed response, mostly wrapped in ApiBaseResponse. PaymentNetworkApi turns it into a
 * working client using its base URL and Gson converter. Because it extends OtpClient, the same
 * generated service also carries the OTP calls. Every path starts with "/", so Retrofit resolves
 * it from the host root and drops any path in the base URL. For example, a base URL ending in
 * /api/ still requests /payment/... at the root.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.request.DeleteSavedCardRequest;
import com.fsn.payments.infrastructure.api.request.DeleteSavedVPARequest;
import com.fsn.payments.infrastructure.api.request.GetVaultParamsRequest;
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest;
import com.fsn.payments.infrastructure.api.request.PaymentStatusRequest;
import com.fsn.payments.infrastructure.api.request.PaytmAddMoneyRequest;
import com.fsn.payments.infrastructure.api.response.ApiBaseResponse;
import com.fsn.payments.infrastructure.api.response.DeserializerApiBaseResponse;
import com.fsn.payments.infrastructure.api.response.GetCardType;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.PaymentOfferValidateResponse;
import com.fsn.payments.infrastructure.api.response.ZestMoneyEligibilityData;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getvaultparams.GetVaultParamsResponse;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import com.fsn.payments.infrastructure.api.response.paymentoffers.CartPaymentOffersResponse;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmAddMoney;
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp;
import com.fsn.payments.otp_section.OtpClient;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

// Contains methods to make Retrofit API Calls
public interface PaymentApiService extends OtpClient {

  @POST("/checkout/payment/response/v2") Single<ApiBaseResponse<OrderResponse>> checkPaymentResponse(
      @Body PaymentStatusRequest request);

  @POST("/payment/paytmAutoDebit/getDataForAddMoney") Single<ApiBaseResponse<PaytmAddMoney>> getPaytmAddMoneyData(
      @Body PaytmAddMoneyRequest params);

  /**
   * Retrofit leaves out a query parameter whose value is null, so passing null for either argument
   * sends the request without that parameter.
   */
  @GET("/cartapi/v1/offer/paymentMethod") Single<ApiBaseResponse<CartPaymentOffersResponse>> getCartPaymentOffers(
      @Query("skipPaymentInstrumentValidation") Boolean skipPaymentInstrumentValidation,
      @Query("secondaryAmount") Double secondaryAmount);

  /**
   * The response data is left untyped as Object.
   */
  @POST("/payment/savedCard/delete") Single<ApiBaseResponse<Object>> deleteSavedCard(
      @Body DeleteSavedCardRequest request);

  @POST("/vault/system/info/getVaultParamsWithUserDetails") Single<ApiBaseResponse<GetVaultParamsResponse>> getVaultParams(
      @Body GetVaultParamsRequest request);

  /**
   * Unlike the other endpoints, this one is parsed as DeserializerApiBaseResponse.
   * PaymentNetworkApi registers ApiBaseResponseDeserializer for that type, so "data" may arrive as
   * one object or as an array.
   */
  @POST("/giftcard/user/payment/response/multi") Single<DeserializerApiBaseResponse<List<GiftCardPurchasedInfo>>> submitGiftCardResponse(
      @Body PaymentStatusRequest request);

  @GET("/payment/zest/checkEligibility") Single<ApiBaseResponse<ZestMoneyEligibilityData>> checkZestMoneyEligibility(
      @QueryMap Map<String, String> body);

  @GET("/payment/paytmAutoDebit/getBalance") Single<ApiBaseResponse<PaytmGetBalanceAndValidateOtp>> getPaytmBalance();

  @POST("/payment/upi/deleteCustomerVpa") Single<ApiBaseResponse<Object>> deleteSavedVpa(
      @Body DeleteSavedVPARequest request);

  @POST("/payment/bankOffer/validate") Single<ApiBaseResponse<PaymentOfferValidateResponse>> validateBankOffer(
      @Body PaymentOfferValidationRequest request);

  /**
   * The same query-map rules as checkZestMoneyEligibility apply here.
   */
  @GET("/payment/info/getInfoForPaymentCreation") Single<ApiBaseResponse<GetInfoForPaymentCreationResponse>> getInfoForPaymentCreation(
      @QueryMap Map<String, String> body);

  @POST("/checkout/order/create/v2") Single<ApiBaseResponse<OrderResponse>> createOrder(
      @Body CreateOrderRequest request);

  @POST("/vault/payment/response") Single<ApiBaseResponse<OrderResponse>> submitVaultPaymentResponse(
      @Body PaymentStatusRequest request);

  /**
   * Posts the same CreateOrderRequest type as createOrder, but to the vault wallet-loading path.
   */
  @POST("/vault/loadWallet") Single<ApiBaseResponse<OrderResponse>> loadWallet(
      @Body CreateOrderRequest request);

  @GET("/payment/paytmAutoDebit/unLinkPaytmAccount") Single<ApiBaseResponse<Object>> unlinkPaytmAccount();

  @GET("/payment/info/card/getByBin") Single<ApiBaseResponse<GetCardType>> getCardTypeByBin(
      @QueryMap Map<String, String> options);

  /**
   * The body is a free-form map that PaymentNetworkApi builds by merging the caller's JSON
   * parameters with the serialized CreateOrderRequest.
   */
  @POST("/giftcard/user/purchase/multi") Single<ApiBaseResponse<OrderResponse>> purchaseGiftCards(
      @Body HashMap<String, Object> request);
}
