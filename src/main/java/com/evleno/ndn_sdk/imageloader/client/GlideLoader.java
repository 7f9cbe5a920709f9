/*
 * Starts Glide requests for GlideImageLoader's delegated path, with or without rounded corners. A
 * null or empty URL returns at once, and no request is made and no callback is fired. GIF URLs
 * load as animated GIFs with no placeholder and no rewrite. Other URLs are optionally rewritten by
 * ImageUrlResizer and then loaded as bitmaps. A RequestCallback wraps the caller's LoadCallback,
 * and the index it gets (0 and 1 here, 2 and 3 with corners) tells it whether to cast the result
 * as a GIF or a bitmap.
 */
package com.evleno.ndn_sdk.imageloader.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class GlideLoader implements CompatImageLoader<AppCompatImageView> {

    /**
     * placeholder_small shows while loading and placeholder_large on error. width and height only
     * reach the URL resizer and no override is set, so Glide sizes the bitmap from the view.
     */
    public void loadImage(AppCompatImageView imageView, String imageUrl, int placeholder_small,
                   int placeholder_large, String key, int width, int height, LoadCallback transform, Boolean supportTrim, Boolean supportAvif, Boolean maintainAspectRatio, boolean IS_IMAGE_KIT_ENABLED) {


        if (imageUrl == null || TextUtils.isEmpty(imageUrl))
            return;

        String format = "";

        if (imageUrl.contains(".")) {
            format = imageUrl.substring(imageUrl.lastIndexOf("."));
        }

        if (format.equalsIgnoreCase(".gif")) {
            RequestBuilder requestBuilder = Glide.with(imageView)
                    .asGif()
                    .load(imageUrl).listener(new RequestCallback(transform, 0))
                    .apply(new RequestOptions()
                            .disallowHardwareConfig());
            requestBuilder.into(imageView);
        } else {
            if(IS_IMAGE_KIT_ENABLED){
                // The key, size, trim and aspect-ratio flags shape the rewritten URL; with the
                // flag off the URL is loaded as given.
                imageUrl = ImageUrlResizer.INSTANCE.buildResizeUrl(imageUrl,width,height,key,supportTrim,maintainAspectRatio);
            }
            RequestBuilder requestBuilder = Glide.with(imageView)
                    .asBitmap()
                    .load(imageUrl).listener(new RequestCallback(transform, 1))
                    .apply(new RequestOptions()
                            .disallowHardwareConfig()
                            .placeholder(placeholder_small)
                            .error(placeholder_large).disallowHardwareConfig());


            requestBuilder.into(imageView);
        }

    }

    /**
     * Corner values arrive in dp and are converted here against the view's context; the final two
     * flags are image-kit enablement, then aspect ratio.
     */
    public void loadImageWithCorners(ImageView imageView, String imageUrl, int placeholder_small, int placeholder_large, String key, int width, int height, LoadCallback transform, Boolean supportTrim, Boolean supportAvif, int topLeft, int topRight, int bottomLeft, int bottomRight, boolean IS_IMAGE_KIT_ENABLED, boolean aspectRatio) {


        if (imageUrl == null || TextUtils.isEmpty(imageUrl))
            return;

        String format = "";


        if (imageUrl.contains(".")) {
            format = imageUrl.substring(imageUrl.lastIndexOf("."));
        }

        if (format.equalsIgnoreCase(".gif")) {
            RequestBuilder requestBuilder = Glide.with(imageView)
                    .asGif()
                    .load(imageUrl)
                    .listener(new RequestCallback(transform, 2))
                    .apply(new RequestOptions()
                            .disallowHardwareConfig());
            requestBuilder.into(imageView);
        } else {

            if(IS_IMAGE_KIT_ENABLED){
                imageUrl = ImageUrlResizer.INSTANCE.buildResizeUrl(imageUrl,width,height,key,supportTrim,aspectRatio);
            }
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(imageView)
                    .asBitmap()
                    .load(imageUrl)
                    .listener(new RequestCallback(transform, 3))
                    .apply(new RequestOptions()
                            .disallowHardwareConfig()
                            .placeholder(placeholder_small)
                            .error(placeholder_large)
                            .disallowHardwareConfig())


                    .transform(new GranularRoundedCorners(dpToPx(imageView.getContext(), topLeft), dpToPx(imageView.getContext(), topRight), dpToPx(imageView.getContext(), bottomRight), dpToPx(imageView.getContext(), bottomLeft)));


            requestBuilder.into(imageView);

        }

    }


    /**
     * Scales by the display density of the context's resources, so 8 dp at density 2.0 gives 16.0
     * px; a null context returns the value unchanged.
     */
    public static float dpToPx(Context context, int value) {
        if (context != null)
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, context.getResources().getDisplayMetrics());
        else
            return (float) value;
    }

}
