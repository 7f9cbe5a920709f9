/*
 * App-level image loader contract that extends the payments module's loader for the same view
 * type. It adds clearing a view, SVG loading, and loads whose result is reported to a callback or
 * to a custom Target.
 */
package com.fsn.nds.infrastructure.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.fsn.nds.infrastructure.imageloader.provider.glide.ImageLoadCallback;
import com.fsn.nds.infrastructure.imageloader.target.Target;

public interface ImageLoader<I extends ImageView> extends com.fsn.payments.infrastructure.imageprovider.ImageLoader<I> {

    void clear(ImageView imageView);

    void loadWithCallback(Context context, String url, int placeholder, ImageLoadCallback imageLoadCallback);

    void loadSvg(ImageView iv, String url);

    void loadIntoTarget(Context context, Target target, String url, int placeholder, int error);

}
