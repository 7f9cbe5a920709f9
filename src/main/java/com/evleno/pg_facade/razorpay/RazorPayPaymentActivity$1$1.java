/*
 * Receives the final Razorpay checkout outcome and closes the payment activity held by the
 * validation listener. It returns the library's message under "result" with "failuretype" "0" and
 * result code 0 on error, or "1" and RESULT_OK on success.
 */
package com.evleno.pg_facade.razorpay;

import android.app.Activity;
import android.content.Intent;

import com.razorpay.PaymentResultListener;

class RazorPayPaymentActivity$1$1 implements PaymentResultListener {

  public final RazorPayValidationListener validationListener;

  public RazorPayPaymentActivity$1$1(RazorPayValidationListener validationListener) {
    this.validationListener = validationListener;
  }

  @Override
  public void onPaymentError(int i, String s) {
    Activity activity = validationListener.activity;
    activity.getClass();
    Intent intent = new Intent();
    intent.putExtra("result", s);
    intent.putExtra("failuretype", "0");
    activity.setResult(RazorPayPaymentActivity.DEFAULT_RESULT_CODE, intent);
    activity.finish();
  }

  @Override
  public void onPaymentSuccess(String s) {
    Activity activity = validationListener.activity;
    activity.getClass();
    Intent intent = new Intent();
    intent.putExtra("result", s);
    intent.putExtra("failuretype", "1");
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }
}
