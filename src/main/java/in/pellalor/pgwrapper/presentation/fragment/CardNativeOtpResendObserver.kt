/*
 * Updates the resend OTP text and snackbars on the native OTP screen, with the switch number
 * picking the input: 0 is a resend response, 1 is countdown text, and any other number is a triple
 * of payment gateway, message and flag. Each branch that touches the resend view sets its text,
 * style, color and enabled state together, so the view never keeps a mix of old and new looks.
 * Views are reached through the fragment and skipped when absent.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import dagger.hilt.android.internal.managers.ViewComponentManager
import `in`.pellalor.pgwrapper.AppResources
import `in`.pellalor.pgwrapper.domain.model.otp.CardResendOtpResponse
import `in`.pellalor.pgwrapper.presentation.CustomSnackbar

internal class CardNativeOtpResendObserver(
    private val fragment: CardNativeOtpFragment,
    wrapper: ViewComponentManager.FragmentContextWrapper,
    private val switch: Int
): Observer<Any?> {
    /**
     * The Hilt fragment context wrapper is kept as a plain Context for color lookups and snackbar
     * building.
     */
    private val context: Context = wrapper

    override fun onChanged(value: Any?) {
        when(switch) {
            0 -> {
                val response = value as CardResendOtpResponse?
                val isUnsupportedResend = (response != null && response.resendOTP?.isSupported == false)
                if (isUnsupportedResend) {
                    fragment.resendTextView?.let { resendText ->
                        resendText.text = fragment.getString(
                            AppResources.StringResources.resend_otp_timer_text,
                            ""
                        )
                        resendText.setTextAppearance(AppResources.StyleResources.PaymentSwatchWrapper_subtitleMedium)
                        resendText.setTextColor(ContextCompat.getColor(context, AppResources.ColorResources.resend_text_color))
                        resendText.isEnabled = false
                    }
                }
                // The sent-OTP snackbar shows after every resend response, supported or not,
                // anchored to the pay button and with no listener.
                fragment.binding?.let {
                    val snackbarBuilder = CustomSnackbar.CustomSnackbarBuilder(context)
                    snackbarBuilder.anchorView = it.payButton
                    snackbarBuilder.message = fragment.getString(AppResources.StringResources.otp_send_text)
                    snackbarBuilder.listener = null
                    snackbarBuilder.build(it.root).dismissIfNotCurrent()
                }
            }
            1 -> {
                val timerText = value as String?
                if (timerText == "00:00") {
                    fragment.resendTextView?.let { resendText ->
                        resendText.text = fragment.getString(
                            AppResources.StringResources.resend_otp_timer_text,
                            ""
                        )
                        resendText.setTextAppearance(AppResources.StyleResources.PaymentSwatchWrapper_buttonMedium)
                        // The revamp layout picks the primary V2 color; the older layout uses the
                        // blue resend color.
                        resendText.setTextColor(ContextCompat.getColor(context, if (fragment.isRevampLayout) AppResources.ColorResources.paymentColorPrimaryV2 else AppResources.ColorResources.resendOtpBlueColor))
                        resendText.isEnabled = true
                    }
                } else {
                    fragment.resendTextView?.let { resendText ->
                        resendText.text = fragment.getString(
                            if (fragment.isRevampLayout) AppResources.StringResources.resend_otp_in_timer_text else AppResources.StringResources.resend_otp_timer_text,
                            timerText
                        )
                        resendText.setTextAppearance(AppResources.StyleResources.PaymentSwatchWrapper_subtitleMedium)
                        resendText.setTextColor(ContextCompat.getColor(context, AppResources.ColorResources.resend_text_color))
                        resendText.isEnabled = false
                    }
                }
            }
            else -> {
                // A value that isn't a Triple, or a second element that isn't a String, throws
                // ClassCastException.
                val triple = value as Triple<*, *, *>
                val paymentGateway = triple.first
                // Resend is re-enabled only when the flag is true and isPgUnsupported returns true
                // for this gateway with true passed.
                if (triple.third as Boolean) {
                    if (CardNativeOtpFragment.isPgUnsupported(paymentGateway as String?, true)) {
                        fragment.resendTextView?.let { resendText ->
                            resendText.text = fragment.getString(AppResources.StringResources.card_resend_otp_text)
                            resendText.setTextAppearance(AppResources.StyleResources.PaymentSwatchWrapper_buttonMedium)
                            resendText.setTextColor(ContextCompat.getColor(context, if (fragment.isRevampLayout) AppResources.ColorResources.paymentColorPrimaryV2 else AppResources.ColorResources.resendOtpBlueColor))
                            resendText.isEnabled = true
                        }
                    }
                }
                fragment.binding?.let {
                    val snackbarBuilder = CustomSnackbar.CustomSnackbarBuilder(context)
                    snackbarBuilder.anchorView = it.payButton
                    snackbarBuilder.message = triple.second as String
                    // The fragment becomes the snackbar listener only when isPgUnsupported returns
                    // false for this gateway and flag.
                    snackbarBuilder.listener = if (!CardNativeOtpFragment.isPgUnsupported(paymentGateway as String?, triple.third as Boolean)) fragment else null
                    snackbarBuilder.build(it.root).dismissIfNotCurrent()
                }
            }
        }
    }
}
