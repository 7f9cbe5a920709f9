package com.evleno.card_payments_proxy

import android.content.Context
import android.widget.ImageView
import com.evleno.card_payments_proxy.model.ImageLoader
import `in`.pellalor.pgwrapper.model.ICardPaymentImageLoader

/**
 * Lets the card views load their icons through the host's image loader. A placeholder is shown
 * while the host loads; with no host loader the placeholder stays.
 */
class PaymentImageLoaderAdapter(private val loader: ImageLoader<*>?) : ICardPaymentImageLoader {
    override fun load(context: Context, imageView: ImageView, url: String) {
        loader?.load(context, imageView, url)
    }

    override fun load(context: Context, imageView: ImageView, url: String, placeholderResId: Int, errorResId: Int) {
        imageView.setImageResource(if (url.isEmpty()) errorResId else placeholderResId)
        if (url.isNotEmpty()) {
            loader?.load(context, imageView, url)
        }
    }
}
