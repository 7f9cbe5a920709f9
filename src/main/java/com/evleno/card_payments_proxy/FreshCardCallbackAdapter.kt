/*
 * Bridges the payment library's fresh-card callback interface to the module's own
 * CardPaymentViewCallbacks by forwarding each event and query to the nullable callbacks object.
 * When callbacks is null, events do nothing and queries fall back to defaults: an empty string, a
 * default CardConfigData or a null launcher. Two methods convert types on the way through: config
 * data goes through toCardConfigData, and library errors are wrapped in OnErrorDataAdapter.
 */
package com.evleno.card_payments_proxy

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.evleno.card_payments_proxy.model.CardPaymentViewCallbacks
import com.evleno.card_payments_proxy.utils.OnErrorDataAdapter
import com.evleno.card_payments_proxy.utils.toCardConfigData
import `in`.pellalor.pgwrapper.model.CardConfigData
import `in`.pellalor.pgwrapper.model.FreshCardCallbackInterface
import `in`.pellalor.pgwrapper.model.OnErrorData

class FreshCardCallbackAdapter(
    val callbacks: CardPaymentViewCallbacks?
) : FreshCardCallbackInterface {

    override fun getVernacularString(context: Context, resId: Int, vararg args: Any): String {
        // args is spread so each value fills its own placeholder
        return callbacks?.getVernacularString(context, resId, *args) ?: ""
    }

    override fun getVernacularStringDirect(key: String): String {
        return callbacks?.getVernacularStringDirect(key) ?: ""
    }
    override fun makeCardTypeByBinApiCall(bin: String) {
        callbacks?.makeCardTypeByBinApiCall(bin)
    }

    override fun onCardBinChanged(bin: String) {
        callbacks?.onCardBinChanged(bin)
    }

    /**
     * Both a null callbacks and a null cardConfigData reach the CardConfigData() fallback, because
     * the safe-call chain stops at whichever is null first.
     */
    override fun getCardConfigData(): CardConfigData {
        return callbacks?.cardConfigData?.toCardConfigData() ?: CardConfigData()
    }

    override fun onInvalidCardNumberEntered() {
        callbacks?.onInvalidCardNumberEntered()
    }
    override fun onSaveCardCheckboxEvent(isCardSaved: Boolean) {
        callbacks?.onSaveCardCheckboxEvent(isCardSaved)
    }

    override fun onValidCardNumberEntered() {
        callbacks?.onValidCardNumberEntered()
    }

    override fun showTokenizationInfoBottomSheet() {
        callbacks?.showTokenizationInfoBottomSheet()
    }

    override fun onAllValidDetailsEntered() {
        callbacks?.onAllValidDetailsEntered()

    }
    override fun makePaymentCreationApiCall() {
        callbacks?.makePaymentCreationApiCall()
    }

    override fun hideProgressBar() {
        callbacks?.hideProgressBar()
    }

    override fun getActivityResultLauncher(): ActivityResultLauncher<*>? {
        return callbacks?.getActivityResultLauncher()
    }

    /**
     * Each error gets a new wrapper, so the receiver sees the module's error type instead of the
     * library's OnErrorData.
     */
    override fun onError(onErrorData: OnErrorData) {
        callbacks?.onError(OnErrorDataAdapter(onErrorData))
    }

    override fun onCvvInfoIconClicked() {
        callbacks?.onCvvInfoIconClicked()
    }
}
