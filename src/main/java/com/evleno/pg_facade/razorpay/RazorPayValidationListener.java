/*
 * Receives the result of Razorpay's field validation for one RazorPayPaymentActivity. On error it
 * finishes that activity with result code 0 and a "field description" message. On success it hides
 * the loader and submits the stored payload, passing itself to RazorPayPaymentActivity$1$1, which
 * reports the final outcome.
 */
package com.evleno.pg_facade.razorpay;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.razorpay.ValidationListener;

import java.util.Map;

public final class RazorPayValidationListener implements ValidationListener {
  public final RazorPayPaymentActivity activity;

  public RazorPayValidationListener(RazorPayPaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onValidationError(Map errorsMap) {
    // The field name and description are joined with a space. For example, field "email" with
    // description "is invalid" gives "email is invalid", and a missing key shows as "null".
    String error = (String) errorsMap.get("field") + " " + (String) errorsMap.get("description");
    Log.d("RazorPayPaymentActivity", "Validation: " + error);
    // A failed validation is returned like a payment error, so the caller gets a result.
    Intent intent = new Intent();
    intent.putExtra("result", error);
    intent.putExtra("failuretype", "0");
    activity.setResult(RazorPayPaymentActivity.DEFAULT_RESULT_CODE, intent);
    activity.finish();
  }

  @Override
  public final void onValidationSuccess() {
    RazorPayPaymentActivity activity = this.activity;
    try {
      activity.loaderView.setVisibility(View.GONE);
      // If submit throws, the exception is only logged, the activity stays open and no result is
      // set.
      activity.razorpay.submit(activity.paymentPayload, new RazorPayPaymentActivity$1$1(this));
    } catch (Exception e) {
      Log.d("RazorPayPaymentActivity", e.getMessage());
    }
  }
}
