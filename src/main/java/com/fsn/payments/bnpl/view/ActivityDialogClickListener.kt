/*
 * Handles the positive click of payment-screen exit dialogs. The constructor's type picks which
 * activity class the stored activity is cast to and what happens next. Most branches mark exit as
 * confirmed, dismiss the dialog and re-run the activity's back handling, while type 2 reloads a
 * checkout page and type 7 reacts to the pressed button. The type must match the activity's real
 * class, because each branch uses a cast that throws ClassCastException otherwise.
 */
package com.fsn.payments.bnpl.view

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.payment.paytm.PayTmWebActivity
import com.fsn.payments.web_checkout.WebCheckoutActivity
import com.evleno.pg_facade.cashfree.CashFreePaymentActivity
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.payu.PayuPaymentsActivity
import com.evleno.pg_facade.razorpay.RazorPayPaymentActivity
import com.evleno.pg_facade.webview.WebViewPaymentActivity
import com.payu.otpassist.PayUOtpAssistActivity
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity

// Confirm handler shared by several payment screens; type selects the screen it acts on.
internal class ActivityDialogClickListener(
    private val activity: AppCompatActivity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any type outside 0 to 7, including negative values, falls to the else branch and is
        // treated as a card OTP screen.
        when (type) {
            0 -> {
                val activity = this.activity as SimplWebViewActivity
                val resultCode = SimplWebViewActivity.DEFAULT_CODE
                activity.isExitConfirmed = true
                dialog.dismiss()
                activity.setResult(resultCode,
                    Intent())
                // Finishes directly instead of calling onBackPressed, so the activity closes with
                // DEFAULT_CODE (0), not the code 3 that its own back handler sets when the flag is
                // true.
                activity.finish()
            }
            1 -> {
                val activity = this.activity as PayTmWebActivity
                PaymentEventsExecutor.getInstance().onBankPageBackClicked("BankPagePayTm", "usercancelled")
                activity.isExitConfirmed = true
                dialog.dismiss()
                // Called after isExitConfirmed is set, so the activity's back handler runs with
                // the flag already true.
                activity.onBackPressed()
            }
            2 -> {
                val activity = this.activity as WebCheckoutActivity
                dialog.dismiss()
                // Nothing closes here; the same checkout URL is loaded again in the activity's web
                // view.
                activity.binding.webView.loadUrl(activity.checkoutUrl)
            }
            3 -> {
                val activity = this.activity as CashFreePaymentActivity
                activity.isExitConfirmed = true
                dialog.dismiss()
                activity.onBackPressed()
            }
            4 -> {
                val activity = this.activity as PayuPaymentsActivity
                PayUPaymentManager.getInstance().alertListener.onBankPageBackClicked("BankPagePayU", "usercancelled")
                activity.isExitConfirmed = true
                dialog.dismiss()
                activity.onBackPressed()
            }
            5 -> {
                val activity = this.activity as RazorPayPaymentActivity
                activity.isExitConfirmed = true
                dialog.dismiss()
                activity.onBackPressed()
            }
            6 -> {
                val activity = this.activity as WebViewPaymentActivity
                activity.isExitConfirmed = true
                dialog.dismiss()
                activity.onBackPressed()
            }
            7 -> {
                val activity = this.activity as PayUOtpAssistActivity
                // Only this branch reads which; any button other than negative or positive does
                // nothing.
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    DialogInterface.BUTTON_POSITIVE -> activity.cancelTransaction(true)
                }
            }
            else -> {
                val activity = this.activity as CardOtpActivity
                activity.isFinishAllowed = true
                dialog.dismiss()
                activity.confirmCancel()
            }
        }

    }
}
