/*
 * Implements PaymentGateway for Razorpay as a lazily created singleton. Each pay method builds a
 * JSON body that names the method (card, saved-card token, netbanking or UPI intent) and passes it
 * to startPayment. startPayment adds the amount, currency, notes, contact fields and order ids
 * taken from the order and from paymentConfig. It then starts RazorPayPaymentActivity for a result
 * with request code 200. paymentConfig must be set before any payment, because its configData is
 * read directly. A JSONException anywhere ends the call without starting the activity.
 */
package com.evleno.pg_facade.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evleno.pg_facade.CardDetails;
import com.evleno.pg_facade.PaymentGateway;
import com.evleno.pg_facade.PaymentEventListener;
import com.evleno.pg_facade.SavedCard;
import com.evleno.pg_facade.model.HelperData;
import com.evleno.pg_facade.model.OrderResponse2;
import com.evleno.pg_facade.model.UserSharedPreferenceData;
import com.evleno.pg_facade.razorpay.model.RazorPayPaymentRequestDTO2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class RazorPayPaymentHandler implements PaymentGateway {
  /**
   * RazorPayPaymentActivity reads this key when its launch Intent carries an empty merchant key.
   */
  public static String defaultMerchantKey = "";
  public static RazorPayPaymentHandler instance;
  /**
   * getMethodList returns this same list object, so every caller shares it.
   */
  public final ArrayList methodList = new ArrayList();
  public PaymentEventListener paymentCallback;
  public HelperData paymentConfig;
  /**
   * When set, the checkout is started from this fragment, so the result goes to it rather than to
   * the activity passed in.
   */
  public Fragment fragment;
  public String merchantKey;
  public String customerId;

  @Override
  public final ArrayList getMethodList() {
    return methodList;
  }

  @Override
  public final void payWithCard(
      AppCompatActivity appCompatActivity, OrderResponse2 params, CardDetails cardDetail) {
    UserSharedPreferenceData userData = paymentConfig.configData.sharedPreferenceData;
    String firstName = userData.firstName;
    // A missing first or last name becomes "Dummy". For example, first name "Sam" with an empty
    // last name gives "Sam Dummy".
    String name = TextUtils.isEmpty(firstName) ? "Dummy" : firstName;
    String lastName = userData.lastName;
    String surname = TextUtils.isEmpty(lastName) ? "Dummy" : lastName;
    String fullName = name + " " + surname;
    try {
      JSONObject body = new JSONObject();
      body.put("method", "card");
      String paymentFullName = cardDetail.fullName;
      String cvv = cardDetail.cvv;
      String expiryMonth = cardDetail.expiryMonth;
      String expiryYear = cardDetail.expiryYear;
      // The cardholder name uses the name entered with the card and falls back to the profile's
      // full name.
      if (!TextUtils.isEmpty(paymentFullName)) {
        body.put("card[name]", cardDetail.fullName);
      } else {
        body.put("card[name]", fullName);
      }
      body.put("card[number]", cardDetail.cardNumber);
      // Empty card fields get fixed values: month "12", year "21" and CVV "000".
      if (!TextUtils.isEmpty(expiryMonth)) {
        body.put("card[expiry_month]", expiryMonth);
      } else {
        body.put("card[expiry_month]", "12");
      }
      // A year of three or more characters keeps everything after its first two, so a four-digit
      // 20YY becomes YY. A one- or two-character year is sent unchanged.
      if (!TextUtils.isEmpty(expiryYear) && expiryYear.length() >= 3) {
        body.put("card[expiry_year]", expiryYear.substring(2));
      } else if (!TextUtils.isEmpty(expiryYear)) {
        body.put("card[expiry_year]", expiryYear);
      } else {
        body.put("card[expiry_year]", "21");
      }
      if (!TextUtils.isEmpty(cvv)) {
        body.put("card[cvv]", cvv);
      } else {
        body.put("card[cvv]", "000");
      }
      // The card is saved only when both the user's choice and the request's isSave flag are true.
      // customer_id is then added for the save.
      if (cardDetail.isShouldSaveCard) {
        RazorPayPaymentRequestDTO2 razorPayRequestDto = params.razorPayPaymentRequestDTO;
        if (razorPayRequestDto != null && razorPayRequestDto.isSave) {
          body.put("save", "1");
          body.put("customer_id", customerId);
        }
      }
      startPayment(appCompatActivity, params, body);
    } catch (JSONException exception) {
    }
  }

  @Override
  public final void payWithNetBanking(Activity activity, OrderResponse2 orderData) {
    try {
      JSONObject body = new JSONObject();
      body.put("method", "netbanking");
      RazorPayPaymentRequestDTO2 razorPayRequestDto = orderData.razorPayPaymentRequestDTO;
      // Without a Razorpay request no bank is set. startPayment will return without starting
      // anything in that case anyway.
      if (razorPayRequestDto != null) {
        body.put("bank", razorPayRequestDto.bankCode);
      }
      startPayment(activity, orderData, body);
    } catch (JSONException ignored) {
    }
  }

  @Override
  public final void payWithSavedCard(
      Activity activity, OrderResponse2 orderData, SavedCard savedCard) {
    try {
      JSONObject body = new JSONObject();
      body.put("method", "card");
      String cvv = savedCard.enteredCvv;
      String tokenId = savedCard.cardIdentifier;
      // The CVV is put even when it is null, and Android's JSONObject.put removes the key for a
      // null value. The token is added only when the saved card has an identifier.
      body.put("card[cvv]", cvv);
      if (!TextUtils.isEmpty(tokenId)) {
        body.put("token", tokenId);
      }
      startPayment(activity, orderData, body);
    } catch (JSONException exception) {
    }
  }

  @Override
  public final void payWithUpi(Activity activity, OrderResponse2 request, String intentName) {
    try {
      JSONObject payload = new JSONObject();
      payload.put("method", "upi");
      // This uses the UPI intent flow, where the given package name picks which installed UPI app
      // completes the payment.
      payload.put("_[flow]", "intent");
      payload.put("upi_app_package_name", intentName);
      startPayment(activity, request, payload);
    } catch (JSONException ignored) {
    }
  }

  /**
   * Merges the order and user details into the method body and starts the checkout activity. It
   * does nothing when there is no order, when the order has no Razorpay request, or when
   * merchantKey is empty.
   */
  public final void startPayment(Activity context, OrderResponse2 data, JSONObject body) {
    Intent intent = new Intent(context, RazorPayPaymentActivity.class);
    if (data != null && data.razorPayPaymentRequestDTO != null) {
      if (TextUtils.isEmpty(merchantKey)) return;
      String mid = merchantKey;
      RazorPayPaymentRequestDTO2 razorPayRequestDto = data.razorPayPaymentRequestDTO;
      String amount = razorPayRequestDto.amount;
      String razorpayOrderId = razorPayRequestDto.razorPayOrderId;
      String emailId = paymentConfig.configData.sharedPreferenceData.emailId;
      UserSharedPreferenceData userData = paymentConfig.configData.sharedPreferenceData;
      String firstName = userData.firstName;
      String name = TextUtils.isEmpty(firstName) ? "Dummy" : firstName;
      String lastName = userData.lastName;
      String lastPart = TextUtils.isEmpty(lastName) ? "Dummy" : lastName;
      String fullName = name + " " + lastPart;
      String orderId = data.orderId;
      String appVersion = paymentConfig.configData.appInfo.appVersion;
      try {
        body.put("amount", amount);
        // The currency is always INR, the amount is the request's string as given, and contact is
        // a fixed number.
        body.put("currency", "INR");
        body.put("notes[name]", fullName);
        body.put("notes[order_id]", orderId);
        body.put("notes[app_version]", appVersion);
        body.put("email", emailId);
        body.put("contact", "9999999999");
        // payWithCard may already have added customer_id for saving. In that case put overwrites
        // it with the same value.
        if (!TextUtils.isEmpty(customerId)) {
          body.put("customer_id", customerId);
        }
        body.put("notes[platform]", "AndroidApp");
        if (!TextUtils.isEmpty(razorpayOrderId)) {
          body.put("order_id", razorpayOrderId);
        }
        // These extra keys must match the ones RazorPayPaymentActivity.onCreate reads.
        intent.putExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY", body.toString());
        intent.putExtra("RAZOR_PAY_MERCHANT_KEY_BUNDLE_KEY", mid);
        intent.putExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY", orderId);
        intent.putExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY", emailId);
        // Request code 200 lets the fragment's or activity's onActivityResult recognise this
        // checkout.
        if (this.fragment != null) {
          fragment.startActivityForResult(intent, 200);
        } else {
          context.startActivityForResult(intent, 200);
        }
      } catch (JSONException ignored) {
      }
    }
  }

  @Override
  public final void setFragment(Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The first call creates the instance, and later calls return it with whatever fields were set
   * before.
   */
  public static RazorPayPaymentHandler getInstance() {
    if (instance == null) {
      instance = new RazorPayPaymentHandler();
    }
    RazorPayPaymentHandler paymentService = instance;
    return paymentService;
  }
}
