/*
 * Forwards the payment library's saved-card callbacks to an optional ImageViewBinder, and each
 * call does nothing or returns a default when that binder is null. Config data is converted with
 * toCardConfigData, with a default CardConfigData as the fallback, and each library error is
 * wrapped in OnErrorDataAdapter before it is passed on.
 */
package com.evleno.card_payments_proxy

import androidx.activity.result.ActivityResultLauncher
import com.evleno.card_payments_proxy.model.ImageViewBinder
import com.evleno.card_payments_proxy.utils.OnErrorDataAdapter
import com.evleno.card_payments_proxy.utils.toCardConfigData
import `in`.pellalor.pgwrapper.model.CardConfigData
import `in`.pellalor.pgwrapper.model.OnErrorData
import `in`.pellalor.pgwrapper.model.SavedCardCallbackInterface

class SavedCardCallbackAdapter(
    val callbacks: ImageViewBinder?
) : SavedCardCallbackInterface {
    override fun onValidCvvEntered(cvv: String) {
        callbacks?.onValidCvvEntered(cvv)
    }

    override fun getActivityResultLauncher(): ActivityResultLauncher<*>? {
        return callbacks?.getActivityResultLauncher()
    }

    override fun getCardConfigData(): CardConfigData {
        return callbacks?.cardConfigData?.toCardConfigData() ?: CardConfigData()
    }

    override fun onError(onErrorData: OnErrorData) {
        callbacks?.onError(OnErrorDataAdapter(onErrorData))
    }

    override fun hideProgressBar() {
        callbacks?.hideProgressBar()
    }
}
