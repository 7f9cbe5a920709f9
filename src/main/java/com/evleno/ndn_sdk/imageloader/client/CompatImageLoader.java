/*
 * Empty generic interface bounded to AppCompatImageView, declaring no methods.
 */
package com.evleno.ndn_sdk.imageloader.client;

import androidx.appcompat.widget.AppCompatImageView;

public interface CompatImageLoader<I extends AppCompatImageView> {

}
