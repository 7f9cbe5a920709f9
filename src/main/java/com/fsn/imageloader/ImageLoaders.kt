package com.fsn.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Entry point of the image loader: loads urls into image views through Glide.
 */
object ImageLoaders {

    @JvmStatic
    fun getInstance(): ImageLoaders = this

    /**
     * Placeholder and error are colours shown as plain fills (0 shows none); the image is encoded
     * in format when cached.
     */
    fun loadImage(
        imageView: ImageView, url: String?, placeholderColor: Int, errorColor: Int,
        format: Bitmap.CompressFormat, scaleType: ScaleType
    ) {
        var options = RequestOptions().encodeFormat(format)
        if (placeholderColor != 0) options = options.placeholder(ColorDrawable(placeholderColor))
        if (errorColor != 0) options = options.error(ColorDrawable(errorColor))
        load(imageView, url, options, scaleType)
    }

    /**
     * Placeholder and error are drawable resources.
     */
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int, error: Int) {
        load(imageView, url, RequestOptions().placeholder(placeholder).error(error), ScaleType.None)
    }

    /**
     * Placeholder is a colour fill (0 shows none) and error a drawable resource.
     */
    fun loadScaledImage(
        imageView: ImageView, url: String?, placeholderColor: Int, error: Int,
        format: Bitmap.CompressFormat, scaleType: ScaleType
    ) {
        var options = RequestOptions().encodeFormat(format).error(error)
        if (placeholderColor != 0) options = options.placeholder(ColorDrawable(placeholderColor))
        load(imageView, url, options, scaleType)
    }

    fun loadImage(imageView: ImageView, url: String?, scaleType: ScaleType) {
        load(imageView, url, RequestOptions(), scaleType)
    }

    private fun load(imageView: ImageView, url: String?, options: RequestOptions, scaleType: ScaleType) {
        val scaled = if (scaleType == ScaleType.FitCenter) options.fitCenter() else options
        Glide.with(imageView.context).load(url).apply(scaled).into(imageView)
    }
}
