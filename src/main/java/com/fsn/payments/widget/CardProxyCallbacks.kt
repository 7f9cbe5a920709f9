/*
 * Passes card payment proxy callbacks on to the host app. The activity result launcher and
 * progress bar come from the card widget's payment listener, images load through the shared image
 * loader, card config comes from remote config, and errors go to Firebase. A call does nothing
 * when the listener or loader is missing.
 */
package com.fsn.payments.widget

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import com.fsn.payments.callbacks.analytics.firebase.GetCardApiErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.evleno.card_payments_proxy.model.CardConfigDataProxy
import com.evleno.card_payments_proxy.model.ImageViewBinder
import com.evleno.card_payments_proxy.model.PaymentError
import com.evleno.card_payments_proxy.utils.OnErrorDataAdapter

internal class CardProxyCallbacks(private val cardWidget: CardSavedPaymentWidget) : ImageViewBinder {

    /**
     * The listener's launcher is cast to the Intent-typed launcher the proxy expects; generics are
     * erased at runtime, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getActivityResultLauncher(): ActivityResultLauncher<Intent?>? {
        return cardWidget.paymentListener?.getActivityResultLauncher() as ActivityResultLauncher<Intent?>?
    }

    override fun hideProgressBar() {
        cardWidget.paymentListener?.hideProgressBar()
    }

    override fun load(context: Context, imageView: ImageView, url: String, placeholderResId: Int, errorResId: Int) {
        ImageProviderHolder.imageLoader?.loadWithPlaceholder(imageView, url, placeholderResId, errorResId)
    }

    override fun load(context: Context, imageView: ImageView, url: String) {
        ImageProviderHolder.imageLoader?.loadImage(imageView, url)
    }

    /**
     * Read from remote config on every access, not cached.
     */
    override val cardConfigData: CardConfigDataProxy?
        get() = RemoteConfigHelper.getCardConfigData()

    /**
     * Logs only when the remote config flag allows it; the event pairs the failed request string
     * with the error itself.
     */
    override fun onError(fkPaymentError: PaymentError) {
        if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
            val getCardApiErrorEvent =
                GetCardApiErrorEvent((fkPaymentError as OnErrorDataAdapter).stringRequest(), error = fkPaymentError)
            val eventKey = getCardApiErrorEvent.eventKey
            val hashMap = getCardApiErrorEvent.prepareEventData()
            FirebaseLogger.logFirebaseEvent(eventKey, hashMap)
        }
    }

    /**
     * The CVV value is not used here; a valid entry only hides the keyboard for the saved card
     * layout.
     */
    override fun onValidCvvEntered(cvv: String) {
        CommonUtils.hideKeyboard(cardWidget.savedCardLayout)
    }

}
