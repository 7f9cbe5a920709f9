/*
 * Handles saved-card payment initiation results for a SavedCardLayout. Mode 0 receives a token and
 * response pair; when the token matches the layout's pending request, it stores the session token
 * and reference in NetworkConfig and launches CardOtpActivity with payment, bank and display
 * extras through the listener's launcher. Other modes receive error fields and, for a matching
 * token, report the error and show a snackbar. Results for any other token are ignored.
 */
package `in`.pellalor.pgwrapper

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import `in`.pellalor.pgwrapper.model.PaymentInitiationRequestDTO
import `in`.pellalor.pgwrapper.network.NetworkConfig
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity
import `in`.pellalor.pgwrapper.presentation.CustomSnackbar
import `in`.pellalor.pgwrapper.utils.PaymentUtils
import java.util.Locale

class SavedCardResultHandler(
    private val layout: SavedCardLayout,
    private val mode: Int,
) : (Any?) -> Unit {

    // Mode 0 handles the initiate-payment result, any other mode the error result
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Only the Pair class is checked here; the element types are not checked until
                // they are used.
                val pair = value as Pair<String?, CardInitiatePaymentResponse?>
                handle(pair.first, pair.second)
            }
            else -> {
                val result = value as Quintuple<String?, String?, String?, String?, String?>
                // The quintuple's second element is the error code and its third the message, so
                // they go to handleError in swapped positions.
                handleError(result.first, result.third, result.second, result.fourth, result.fifth)
            }
        }
    }

    fun handle(token: String?, response: CardInitiatePaymentResponse?) {
        val paymentInitiationRequest = initiationRequestOrNull() ?: return
        // Drops results whose token differs from the pending request's card token; null equals
        // null, so a missing token matches a request without one.
        if (paymentInitiationRequest.cardDTO?.pgTokenReferenceId != token) return
        layout.callbackListener?.hideProgressBar()

        // Missing values are stored as empty strings, not null.
        val savedToken = response?.token.orEmpty()
        val sessionRefId = response?.sessionRefId.orEmpty()
        NetworkConfig.token = savedToken
        NetworkConfig.sessionRefId = sessionRefId

        if (initiationRequestOrNull() == null) {
            layout.startCardPayment()
            return
        }

        val launcher = layout.callbackListener?.activityResultLauncher
        // Without a launcher the tokens stay stored, but no OTP screen opens.
        if (launcher == null) return

        val intent = Intent(FragmentComponentManager.findActivity(layout.context), CardOtpActivity::class.java)
        intent.putExtra("cart_amount", paymentInitiationRequest.orderDTO?.amount)
        intent.putExtra("bank_page_template", response?.redirectTemplate)
        intent.putExtra("redirect_url", response?.redirectUrl)
        intent.putExtra("paymentGateway", response?.paymentGateway)
        intent.putExtra("domain", response?.domain)
        intent.putExtra("order_pg", paymentInitiationRequest.pgDTO?.paymentGateway)
        intent.putExtra("is_native_otp_supported", response?.s2sSupported)
        intent.putExtra("resend_otp_timer", response?.resendOtpTimer)
        intent.putExtra("saving_amount", layout.savingAmount)
        intent.putExtra(
            "called_from_fresh_or_saved",
            "savedPaymentPage",
        )

        val info = layout.savedCardInfo
        intent.putExtra("issuer_bank", info?.bankName)
        intent.putExtra("bank_icon_url", info?.issuerBankIconUrl)
        intent.putExtra("network_icon_url", info?.networkTypeIconUrl)
        // The mode is lowercased and only the last four characters are kept, e.g. mode "CREDIT"
        // and last4 "123456" pass "credit" and "3456".
        val mode = info?.mode?.lowercase(Locale.ROOT)
        intent.putExtra(
            "card_name_info",
            PaymentUtils.PaymentHelper.maskedCardLabel(mode, info?.last4?.takeLast(4)),
        )
        // These extras are added only when the config or creation data exist; otherwise the
        // activity finds them absent.
        layout.cardConfigData?.let {
            intent.putExtra(
                "is_card_native_otp_revamp_enabled",
                it.isNativeOTPRevampEnabled
            )
        }
        layout.paymentCreationData?.let {
            intent.putExtra("lottie_url_pci", it.lottieUrlPci)
        }
        // Type arguments are erased at runtime, so this cast succeeds for any launcher.
        @Suppress("UNCHECKED_CAST")
        (launcher as ActivityResultLauncher<Intent>).launch(intent)
    }

    fun handleError(
        tokenRef: String?,
        error: String?,
        errorCode: String?,
        title: String?,
        description: String?,
    ) {
        val paymentInitiationRequest = initiationRequestOrNull() ?: return
        if (paymentInitiationRequest.cardDTO?.pgTokenReferenceId != tokenRef) return
        layout.callbackListener?.hideProgressBar()
        // Null error fields become empty strings in the error data.
        layout.callbackListener?.onError(
            PaymentUtils.PaymentHelper.createErrorData(errorCode.orEmpty(), error.orEmpty(), title.orEmpty(), description.orEmpty()),
        )
        val context = FragmentComponentManager.findActivity(layout.context)
        // Requires the found activity to be an AppCompatActivity; any other type throws
        // ClassCastException.
        val rootView =
            (context as AppCompatActivity).window.decorView.findViewById<View>(android.R.id.content)
        // onError always runs, but the snackbar appears only when an error message exists.
        error?.let {
            val builder = CustomSnackbar.CustomSnackbarBuilder(layout.context)
            builder.message = it
            builder.build(rootView).show()
        }
    }

    // The layout's request is lateinit; an uninitialized one counts as absent.
    private fun initiationRequestOrNull(): PaymentInitiationRequestDTO? =
        try {
            layout.mPaymentInitiationRequestDTO
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

}
