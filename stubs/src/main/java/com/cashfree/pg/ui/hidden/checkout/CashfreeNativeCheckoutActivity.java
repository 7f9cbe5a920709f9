/*
 * Stand-in for the Cashfree PG SDK's drop-in checkout screen (com.cashfree.pg:ui, served by no
 * registry here). The checkout is not available in this build: the screen closes at once and no
 * payment is verified.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog;

public class CashfreeNativeCheckoutActivity extends AppCompatActivity
        implements PVBottomSheetDialog.PaymentVerificationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPVVerified(String orderId) {
        finish();
    }

    @Override
    public void onPVFailed() {
        finish();
    }

    @Override
    public void onPVCancelled() {
        finish();
    }
}
