/*
 * Combines six listener and provider interfaces into one type, with ImageLoader fixed to
 * ImageView.
 */
package com.evleno.card_payments_proxy.model

import android.widget.ImageView

interface ImageViewBinder :
    CvvEntryListener,
    ProgressBarController,
    ActivityLauncherProvider,
    ErrorListener,
    CardConfigProvider,
    ImageLoader<ImageView>
