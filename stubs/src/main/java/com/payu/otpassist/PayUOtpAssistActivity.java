/*
 * Stand-in for the PayU OTP Assist SDK's OTP screen (served by no registry here). The stand-in
 * PayUOtpAssist never opens it; cancelling the transaction just closes it.
 */
package com.payu.otpassist;

import androidx.appcompat.app.AppCompatActivity;

public class PayUOtpAssistActivity extends AppCompatActivity {
    public void cancelTransaction(boolean userCancelled) {
        finish();
    }
}
