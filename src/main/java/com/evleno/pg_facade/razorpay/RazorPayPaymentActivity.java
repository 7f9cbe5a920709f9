/*
 * Runs a Razorpay checkout inside a WebView. onCreate reads the JSON payload and the merchant key
 * from the launching Intent. It then binds a Razorpay client to the WebView and asks it to
 * validate the payload. RazorPayValidationListener either submits the payload or finishes the
 * activity with an error. Activity results, permission results and back presses are forwarded to
 * the client so the library can complete its own flows.
 */
package com.evleno.pg_facade.razorpay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.payments.bnpl.view.ActivityDialogClickListener;
import com.fsn.payments.bnpl.view.SimpleDialogClickListener;
import com.evleno.pg_facade.AppResources;
import com.razorpay.Razorpay;

import org.json.JSONException;
import org.json.JSONObject;

public class RazorPayPaymentActivity extends AppCompatActivity {

  /**
   * Result code 0 marks payment and validation errors. Success uses RESULT_OK, and a confirmed
   * back press uses 3.
   */
  public static final int DEFAULT_RESULT_CODE = 0;
  public WebView webView;
  public JSONObject paymentPayload;
  public String merchantKey;
  public Razorpay razorpay;
  public View loaderView;
  /**
   * Only a true value lets a back press leave the screen. It is reset before leaving, so any later
   * back press asks again.
   */
  public boolean isExitConfirmed = false;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (razorpay != null) {
      razorpay.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onBackPressed() {
    // Until exit is confirmed, a back press only shows a dialog that cannot be dismissed by
    // tapping outside it. The dialog's buttons are wired to listeners with code 5.
    if (isExitConfirmed) {
      isExitConfirmed = false;
      Intent intent = new Intent();
      intent.putExtra(
          "result", getString(AppResources.string.transaction_canceled_back_pressed));
      // Result code 3 tells the caller the user cancelled with the back button, as distinct from 0
      // (error) and RESULT_OK.
      setResult(3, intent);
      super.onBackPressed();
      if (razorpay != null) {
        razorpay.onBackPressed();
      }
    } else {
      AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
      builder1.setCancelable(false);
      builder1.setMessage(getString(AppResources.string.really_cancel_the_transaction));
      builder1.setPositiveButton(
          getString(AppResources.string.payment_ok),
          new ActivityDialogClickListener(this, 5));
      builder1.setNegativeButton(getString(AppResources.string.payment_cancel), new SimpleDialogClickListener(5));
      builder1.show();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AppResources.layout.activity_payment_gateways);
    webView = findViewById(AppResources.id.web_view);
    loaderView = findViewById(AppResources.id.layout_loader);

    String paymentJson = getIntent().getStringExtra("RAZOR_PAY_PAYLOAD_BUNDLE_KEY");
    merchantKey = getIntent().getStringExtra("RAZOR_PAY_MERCHANT_KEY_BUNDLE_KEY");
    String orderId = "";
    if (getIntent().hasExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY")) {
      orderId = getIntent().getStringExtra("RAZOR_PAY_ORDER_ID_BUNDLE_KEY");
    }
    String emailId = "";
    if (getIntent().hasExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY")) {
      emailId = getIntent().getStringExtra("RAZOR_PAY_EMAIL_ID_BUNDLE_KEY");
    }

    // If the payload JSON fails to parse, the exception is dropped and paymentPayload stays null.
    // Validation then runs with that null payload.
    try {
      paymentPayload = new JSONObject(paymentJson);
    } catch (JSONException e) {
    }
    // An empty or null key from the Intent falls back to
    // RazorPayPaymentHandler.defaultMerchantKey.
    if (TextUtils.isEmpty(merchantKey)) {
      merchantKey = RazorPayPaymentHandler.defaultMerchantKey;
    }
    TextUtils.isEmpty(merchantKey);

    WebSettings webViewSettings = webView.getSettings();
    // JavaScript is needed for the checkout page to run. Form data saving is turned off and
    // existing form data is cleared, so the WebView keeps no entered form values.
    webViewSettings.setJavaScriptEnabled(true);
    webViewSettings.setSaveFormData(false);
    webView.clearFormData();
    // The client is created after the WebView is configured, so setWebView hands the library a
    // ready view.
    razorpay = new Razorpay(this, merchantKey);
    razorpay.setWebView(webView);
    try {
      // RazorPayValidationListener receives the validation result. If validateFields throws, the
      // error is only logged and the activity stays open.
      razorpay.validateFields(paymentPayload, new RazorPayValidationListener(this));
    } catch (Exception e) {
      Log.d("RazorPayPaymentActivity", e.getMessage());
    }
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (razorpay != null) {
      razorpay.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
