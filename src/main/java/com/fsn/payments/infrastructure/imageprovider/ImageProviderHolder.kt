package com.fsn.payments.infrastructure.imageprovider

import android.widget.ImageView

/** Holds the image loader set by PaymentIntegrationManager.setPaymentImageLoader; null until then. */
object ImageProviderHolder {
    @JvmStatic
    var imageLoader: ImageLoader<ImageView>? = null
}
