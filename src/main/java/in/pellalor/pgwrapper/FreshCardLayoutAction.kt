/*
 * Adapts several layout callbacks into one Function1, where the callbackType given at construction
 * decides how the untyped argument is cast and handled. Type 0 launches card OTP after initiation,
 * type 1 reports a valid card number, and type 2 handles a five-string error result. Any other
 * value passes a gateway response string to the config processor. Each branch casts p1 without
 * checking its type, so an argument of the wrong type throws ClassCastException.
 */
package `in`.pellalor.pgwrapper

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evleno.pg_facade.cashfree.CashFreeConfig
import dagger.hilt.android.internal.managers.FragmentComponentManager
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardInitiatePaymentResponse
import `in`.pellalor.pgwrapper.presentation.CustomSnackbar
import `in`.pellalor.pgwrapper.utils.PaymentUtils

class FreshCardLayoutAction(private val layout: FreshCardLayout, private val callbackType: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                // The pair is acted on only when its first element is null or empty; otherwise the
                // call does nothing, and the second element may be null when passed to
                // launchCardOtp.
                val pair = p1 as Pair<String?, CardInitiatePaymentResponse?>
                if (pair.first.isNullOrEmpty()) {
                    layout.progressBarVisibilityListener?.hideProgressBar()
                    FreshCardLayout.launchCardOtp(layout, pair.second)
                }
            }

            1 -> {
                val responseData = (p1 as String)
                // An empty string does nothing here.
                if (responseData.isNotEmpty()) {
                    layout.validationListener?.onValidCardNumberEntered()
                }
            }

            2 -> {
                val quintuple = p1 as Quintuple<String?, String?, String?, String?, String?>
                // The branch runs only when the first element is null or empty; the other four
                // strings feed createErrorData in order, with null turned into "".
                if (quintuple.first.isNullOrEmpty()) {
                    layout.progressBarVisibilityListener?.let {
                        it.hideProgressBar()
                        // onError sits inside the let, so no error is reported when no progress
                        // bar listener is set.
                        layout.callbackListener.onError(
                            PaymentUtils.PaymentHelper.createErrorData(
                                quintuple.second.orEmpty(),
                                quintuple.third.orEmpty(),
                                quintuple.fourth.orEmpty(),
                                quintuple.fifth.orEmpty()
                            )
                        )
                    }

                    val errorCode = quintuple.second
                    // A code in ignoredStatusCodes triggers a payment creation call and returns
                    // before any snackbar is shown.
                    if (CardViewModel.ignoredStatusCodes.contains(errorCode)) {
                        layout.paymentCreationApiCallListener?.makePaymentCreationApiCall()
                        return
                    }

                    // An error from this path still marks the card number as valid to the
                    // validation listener.
                    if (quintuple.fourth == "/pgFacade/getNykaaCardFingerprint") {
                        layout.validationListener?.onValidCardNumberEntered()
                    }
                    // The activity comes from the layout's context; the cast throws if it is not
                    // an AppCompatActivity.
                    val contentView: View = (FragmentComponentManager.findActivity(layout.context) as AppCompatActivity)
                        .window.decorView.findViewById(android.R.id.content)
                    // A null message shows no snackbar.
                    quintuple.third?.let { message ->
                        val snackBar: CustomSnackbar = CustomSnackbar.CustomSnackbarBuilder(layout.context)
                            .setMessageText(message)
                            .build(contentView)
                        snackBar.show()
                    }
                }
            }

            else -> {
                // Covers every callbackType other than 0, 1 and 2.
                val responseData = (p1 as String)
                if (responseData.isNotEmpty()) {
                    CashFreeConfig.getInstance().processCashFreeResponse(
                        activity = FragmentComponentManager.findActivity(layout.context) as AppCompatActivity,
                        cashFreeResponse = responseData
                    )
                } else {
                    // An empty response is reported as an error built from fixed endpoint strings.
                    layout.callbackListener.onError(
                        PaymentUtils.PaymentHelper.createErrorData(
                            "",
                            "/https://api.cashfree.com/pg/orders/sessions",
                            "https://api.cashfree.com/pg/orders/sessions",
                            ""
                        )
                    )
                }
                // The progress bar is hidden in both outcomes, after processing or error
                // reporting.
                layout.progressBarVisibilityListener?.hideProgressBar()
            }
        }

    }
}
