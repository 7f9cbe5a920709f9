/*
 * Combines ten callback interfaces into one, so a single implementer handles card entry, CVV,
 * strings, payment creation, progress, launching, errors, config and image loading.
 */
package com.evleno.card_payments_proxy.model

import android.widget.ImageView

interface CardPaymentViewCallbacks :
    CardTypeByBinListener,
    CvvTokenizationListener,
    VernacularStringProvider,
    CardInputEventListener,
    PaymentCreationListener,
    ProgressBarController,
    ActivityLauncherProvider,
    ErrorListener,
    CardConfigProvider,
    ImageLoader<ImageView>
