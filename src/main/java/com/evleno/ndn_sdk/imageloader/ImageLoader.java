/*
 * Contract for clearing, loading and sized loading of images into an ImageView subtype I.
 */
package com.evleno.ndn_sdk.imageloader;

import android.widget.ImageView;

public interface ImageLoader<I extends ImageView> {

    void clear(I imageView);

    void load(I imageView, String imageUrl);

    void loadResized(int width, int height, int placeholder, int error, I imageview, String imageUrl);

}
