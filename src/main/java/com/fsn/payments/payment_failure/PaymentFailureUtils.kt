/*
 * Helpers for the payment failure screen. One maps backend method keys to PaymentMethods values,
 * and the other fills a saving amount into a text template.
 */
package com.fsn.payments.payment_failure

import com.fsn.payments.enums.PaymentMethods

object PaymentFailureUtils {
    /**
     * Output order is fixed by the checks below, not by the input list. Null or empty input gives
     * an empty list. Each method appears at most once even when several of its keys are present,
     * so ["upi", "upi_intent"] yields [UPI].
     */
    fun getAvailablePaymentMethods(
        list: List<String?>?,
        isTabbyCODEnabled: Boolean
    ): ArrayList<PaymentMethods> {
        val availableMethods: ArrayList<PaymentMethods> = ArrayList()
        list?.let { keys ->
            if (keys.isNotEmpty()) {
                if (keys.contains("upi") || keys.contains("upi_intent")) {
                    availableMethods.add(PaymentMethods.UPI)
                }
                if (keys.contains("cc")) {
                    availableMethods.add(PaymentMethods.CARD_CC)
                }
                if (keys.contains("dc")) {
                    availableMethods.add(PaymentMethods.CARD_DC)
                }
                // Cash on delivery is added only when isTabbyCODEnabled is true, whatever the keys
                // contain.
                if ((keys.contains("cod") || keys.contains("cash")) && isTabbyCODEnabled) {
                    availableMethods.add(PaymentMethods.CASH_ON_DELIVERY)
                }
                if (keys.contains("simpl")) {
                    availableMethods.add(PaymentMethods.SIMPL)
                }
                if (keys.contains("zest_money")) {
                    availableMethods.add(PaymentMethods.ZEST_MONEY)
                }
                if (keys.contains("nb")) {
                    availableMethods.add(PaymentMethods.NETBANKING)
                }
                if (keys.contains("paytm_auto_debit") || keys.contains("paytm")) {
                    availableMethods.add(PaymentMethods.PAYTM_AUTO_DEBIT)
                }
                if (keys.contains("wallet") || keys.contains("nykaa_wallet")) {
                    availableMethods.add(PaymentMethods.WALLET)
                }
                if (keys.contains("emi")) {
                    availableMethods.add(PaymentMethods.EMI)
                }
                if (keys.contains("gift")) {
                    availableMethods.add(PaymentMethods.GIFTCARD)
                }
            }
        }

        return availableMethods
    }

    fun applySavingAmount(
        savingText: String?,
        savingValue: String,
        shouldApplySaving: Boolean
    ): String? {
        // With saving applied, "Save <value>" and "₹50" give "Save ₹50". With an empty value the
        // result is "", so a leftover placeholder is never shown. Text without the placeholder is
        // returned unchanged.
        return if (shouldApplySaving && savingValue.isNotEmpty() && savingText != null && savingText.contains(
                "<value>"
            )
        ) {
            savingText.replace("<value>", savingValue)
        } else {
            if (!shouldApplySaving || savingText == null || savingText.contains("<value>")) {
                ""
            } else {
                savingText
            }
        }
    }
}
