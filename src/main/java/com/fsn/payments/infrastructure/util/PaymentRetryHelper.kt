package com.fsn.payments.infrastructure.util

import android.content.Context

import com.fsn.payments.AppResources
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.UpiMapping
import com.fsn.payments.model.PaymentRetryModeUiState

class PaymentRetryHelper {
    companion object {
        /**
         * Matches are tried in upiMapping order, not installed-app order, so the mapping list sets
         * priority. Returns null when no app handles the link, none matches, or every match is
         * flagged.
         */
        private fun getInstalledUpiApp(
            context: Context?,
            upiMapping: List<UpiMapping>,
            alert: PaymentAlert?
        ): PaymentRetryModeUiState? {

            val appsAssociatedWithData = CommonUtils.getAppsAssociatedWithData(context, "upi://pay?")

            if (appsAssociatedWithData != null && appsAssociatedWithData.size > 0) {

                upiMapping.forEach { map ->

                    appsAssociatedWithData.forEach { info ->
                        // Only an installed app that the alert does not flag is offered.
                        if (info.activityInfo.packageName.equals(
                                map.appPackage,
                                true
                            ) && alert?.upiPackage?.contains(map.appPackage) != true
                        ) {
                            // Returning from inside both loops ends the search at the first hit,
                            // so at most one UPI entry is produced. Label and icon come from the
                            // installed app, the package from the mapping.
                            return PaymentRetryModeUiState(
                                title = info.loadLabel(context?.packageManager).toString(),
                                paymentMode = "upi_intent",
                                iconDrawable = info.loadIcon(
                                    context?.packageManager
                                ),
                                appPackage = map.appPackage
                            )
                        }
                    }
                }
            }
            return null
        }


        fun getPaymentRetryModeUiStateList(
            context: Context?,
            paymentModeList: List<PaymentMethods>,
            upiMapping: List<UpiMapping>,
            alert: PaymentAlert?
        ): List<PaymentRetryModeUiState> {

            val paymentRetryModeUiStateList = mutableListOf<PaymentRetryModeUiState>()

            // When context is null, a non-upi title falls back to an empty string.
            paymentModeList.forEach { paymentMode ->

                val paymentRetryModeUiState = when (paymentMode.paymentMethodKey) {
                    "upi" -> getInstalledUpiApp(context, upiMapping, alert)
                    else -> PaymentRetryModeUiState(
                        context?.getString(paymentMode.paymentMethodTitle) ?: "",
                        paymentMode.paymentMethodKey,
                        null,
                        paymentMode.paymentMethodIcon,
                        AppResources.DrawableRes.ic_payment_radio_unchecked
                    )
                }
                // A null result can only come from the upi key, so a missing UPI app drops that
                // mode without error.
                paymentRetryModeUiState?.let {
                    paymentRetryModeUiStateList.add(it)
                }
            }

            // An empty list also skips OTHERS, so callers get an empty list rather than one
            // holding only OTHERS.
            if (paymentRetryModeUiStateList.isNotEmpty()) {
                paymentRetryModeUiStateList.add(
                    PaymentRetryModeUiState(
                        context?.getString(
                            PaymentMethods.OTHERS.paymentMethodTitle
                        ) ?: "",
                        PaymentMethods.OTHERS.paymentMethodKey,
                        null,
                        PaymentMethods.OTHERS.paymentMethodIcon,
                        AppResources.DrawableRes.ic_chevron_right
                    )
                )
            }
            return paymentRetryModeUiStateList
        }
    }

}
