/*
 * Handles clicks for three buttons of a wallet payment widget, with the integer chosen when the
 * listener is built. Code 0 adds money to cover the shortfall, code 1 submits the wallet payment,
 * and any other code stores the entered mobile number and opens an OTP sheet to connect the
 * wallet. Each path logs under the widget's tag, and the add-money and connect paths also report
 * analytics.
 */
package com.fsn.payments.widget_v2

import android.util.Log
import android.view.View
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPaytmAuthentication
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentNetworkApi
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.otp_section.OtpSheet
import kotlin.math.ceil

class WalletButtonClickListener(
    val act: WalletPaymentWidget,
    val walletPaymentWidget: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (walletPaymentWidget == 0) {
            // The shortfall is rounded up to a whole unit: required 250.40 and balance 100.0 give
            // ceil(150.40) = 151. That same number goes to analytics as text and to the listener
            // as 151.0. If the balance covers the requirement, the value is zero or negative.
            val mutableIntOrdinal =
                ceil(
                    act.requiredAmount - act.walletOptions.walletBalance,
                ).toInt()
            Log.d(act.logTag, "addPayTmBalance: ")
            PaymentEventsExecutor.getInstance()
                .onPaytmAuthenticationUpdated(
                    AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus.AddMoney,
                    "" + mutableIntOrdinal,
                )
            act.binding.btnWalletAddMoney.isEnabled = false
            // The add-money button waits (disabled) even when no listener is set.
            if (act.mWidgetActionListener != null) {
                val mWidgetActionListener = act.mWidgetActionListener
                mWidgetActionListener!!.startPaytmAddMoney(mutableIntOrdinal.toDouble())
            }
        } else if (walletPaymentWidget == 1) {
            Log.d(act.logTag, "payByWallet: ")
            act.binding.paymentMethodBottomWidget.submitPayment()
        } else {
            // Stores the typed number on the widget before the OTP sheet opens.
            act.mobileNumber = act.binding.edtNumber.text.toString()
            Log.d(act.logTag, "connectPaytm: ")
            // When no fragment manager is found, no sheet opens and no ConnectClicked event is
            // sent.
            WalletPaymentWidget.findFragmentManager(
                act.context.findContext()
            )?.also { fragmentManager ->
                OtpSheet.openOtpSheet(
                    fragmentManager,
                    act,
                    NetworkParametersSharedPreference(
                        act.context,
                    ).baseUrl,
                    act.binding.edtNumber.text.toString(),
                    "/payment/paytmAutoDebit/registerUser",
                    "/payment/paytmAutoDebit/validateOtp",
                    (PaymentApiProvider.getInstance(
                        act.context.applicationContext,
                    ) as PaymentNetworkApi).apiService,
                )
                PaymentEventsExecutor.getInstance()
                    .onPaytmAuthenticationUpdated(
                        AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus.ConnectClicked,
                        "",
                    )
            }
        }
    }
}
