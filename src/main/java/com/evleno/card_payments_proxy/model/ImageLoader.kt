/*
 * Loads an image from a URL into an ImageView, either at its natural size or at a given width and
 * height.
 */
package com.evleno.card_payments_proxy.model

import android.content.Context
import android.widget.ImageView

interface ImageLoader<I : ImageView> {
    fun load(context: Context, imageView: ImageView, url: String)
    fun load(context: Context, imageView: ImageView, url: String, width: Int, height: Int)
}
