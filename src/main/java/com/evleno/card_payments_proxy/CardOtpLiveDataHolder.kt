/*
 * Exposes the payment library's shared OTP live data to this module's callers.
 */
package com.evleno.card_payments_proxy

import `in`.pellalor.pgwrapper.CardAndOtpCommunication

object CardOtpLiveDataHolder {
    fun getLiveData() = CardAndOtpCommunication.otpLiveData
}
