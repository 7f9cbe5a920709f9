/*
 * Implements the app's image loader on Glide, turning each call into one Glide request. Each call
 * picks a request manager from the view or context, sets the source (URL, resource id, bytes or
 * InstrumentedUrl), and adds placeholder, error, size and transform options. The result goes
 * either into an ImageView or into ImageTargetAdapter, whose kind number decides whether a Target
 * or an ImageLoadCallback hears of the outcome. Listener-based calls wrap a PlpImageLoadListener
 * in ImageRequestListener. Most methods catch any exception thrown while building or starting the
 * request and only print it, so the caller sees no error.
 */
package com.fsn.nds.infrastructure.imageloader.provider.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.PlpImageLoadListener;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.nds.infrastructure.imageloader.ImageLoader;
import com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.model.InstrumentedUrl;
import com.fsn.nds.infrastructure.imageloader.target.Target;
import com.fsn.payments.infrastructure.imageprovider.ImageProviderCallback;

public final class GlideImageLoader implements ImageLoader<ImageView> {

    @Override
    public final void clear(ImageView inView) {
        try {
            RequestManager glideRequestManager = Glide.with(inView);
            glideRequestManager.clear(inView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadImage(ImageView imageView, String url) {
        try {
            Glide.with(imageView).load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadWithCallback(Context context, String url, int placeholderRes, ImageLoadCallback callback) {
        Glide.with(context).load(url).placeholder(placeholderRes).diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter()
                .into(new ImageTargetAdapter(callback, 2));
    }

    @Override
    public final void loadWithPaymentCallback(Context context, String url, int placeholderRes, ImageProviderCallback imageProviderCallback) {
        loadWithCallback(context, url, placeholderRes, new ImageLoadCallbackAdapter(imageProviderCallback));
    }

    @Override
    public final void loadWithPlaceholderDrawables(AppCompatImageView imageView, String url, Drawable placeholder, Drawable error) {
        Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    @Override
    public final void loadSvg(ImageView imageView, String url) {
        try {
            RequestManager requestManager = (ImageRequestManager) Glide.with(imageView);
            RequestBuilder<PictureDrawable> requestBuilder = requestManager.as(PictureDrawable.class)
                    .listener(new SvgLoadListener()).load(url);
            requestBuilder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadWithPlaceholder(ImageView imageView, String url, int placeholder, int error) {
        try {
            Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void loadIntoTarget(Context context, Target target, String url, int placeholder, int error) {
        try {
            GlideUtils.getGlide(context).load(url).error(error)
                    .placeholder(placeholder).fitCenter().into(new ImageTargetAdapter(target, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadInstrumented(AppCompatImageView imageView, String url, int placeholder, int error, PlpImageLoadListener imageListener) {
        try {
            // InstrumentedUrl replaces the plain string as the model; the instrumentation listener
            // and an ImageRequestListener of type 1 are both notified.
            Glide.with(imageView).load(new InstrumentedUrl(url)).addListener(new com.fsn.nds.infrastructure.imageloader.provider.glide.instrumentation.ImageRequestListener<>())
                    .addListener(new ImageRequestListener(imageListener, 1)).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadSized(int width, int height, int placeholder, int error, DynamicHeightImageView imageView, String url) {
        try {
            // override fixes the decode size at width x height instead of waiting for the view to
            // be measured.
            Glide.with(imageView).load(url).apply(
                    new RequestOptions().override(width, height).placeholder(placeholder).error(error)
            ).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadResource(ImageView imageView, int resource) {
        imageView.getContext();
        try {
            // resource is a drawable resource id, loaded through Glide like any other model.
            Glide.with(imageView).load(resource).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCropped(ImageView imageView, String url, int radius) {
        try {
            // An explicit transform makes Glide skip the transform it would derive from the view's
            // scaleType, so only RoundedCorners runs; radius is in pixels.
            Glide.with(imageView).load(url).apply(new RequestOptions()
                    .transform(new RoundedCorners(radius))
            ).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadTransformed(ImageView imageView, String url, int placeholder, int error, int radius) {
        try {
            // Glide does not transform placeholder or error drawables, so only the loaded image
            // gets rounded corners.
            Glide.with(imageView).load(url).apply(new RequestOptions().placeholder(placeholder)
                    .error(error).transform(new RoundedCorners(radius))
            ).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadWithListener(AppCompatImageView imageView, String url, int placeholder, int error, PlpImageLoadListener imageListener) {
        try {
            // Type 0 listener; because it returns false, Glide still sets the drawable or the
            // error image on the view.
            Glide.with(imageView).load(url).addListener(new ImageRequestListener(imageListener, 0))
                    .apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadBytes(AppCompatImageView imageView, byte[] imageData) {
        try {
            // The bytes are encoded image data, decoded as a fetched file would be.
            Glide.with(imageView).load(imageData).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadWithThumbnail(DynamicHeightImageView imageView, String url, String url2, int placeholder, int error) {
        try {
            // Loads url2 as a thumbnail alongside url, shown until the full image arrives if it
            // finishes first; the thumbnail request has no placeholder options of its own.
            Glide.with(imageView).load(url).thumbnail(
                    GlideUtils.getGlide(imageView.getContext())
                            .load(url2)
            ).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadSimple(ImageView imageView, String imageId) {
        imageView.getContext();
        // Plain delegate: imageId is used directly as the load model.
        loadImage(imageView, imageId);
    }

    public final void loadWithSize(ImageView imageView, String imageId, int placeholder, int error) {
        imageView.getContext();
        loadWithPlaceholder(imageView, imageId, placeholder, error);
    }

    public final void loadWithFallback(ImageView imageView, String url, String fallbackUrl) {
        try {
            // TextUtils.isEmpty treats null as empty, so with no fallback the thumbnail is null
            // and Glide runs only the main request.
            ImageRequestBuilder requestBuilder = !TextUtils.isEmpty(fallbackUrl)
                    ? GlideUtils.getGlide(imageView.getContext()).load(fallbackUrl) : null;

            // Placeholder and error share one drawable, so a failed load looks the same as one
            // still in progress.
            Glide.with(imageView).load(url).thumbnail(requestBuilder).load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_notification_placeholder)
                    .error(R.drawable.ic_notification_placeholder)).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadDefault(AppCompatImageView imageView, String url) {
        imageView.getContext();
        try {
            // centerCropTransform fills the view and crops the overflow, whatever the view's
            // scaleType.
            Glide.with(imageView).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadBytesDefault(AppCompatImageView imageView, byte[] imageData) {
        try {
            Glide.with(imageView).load(imageData).apply(RequestOptions.centerCropTransform()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadWithDimensions(Context context, int width, int height, Target target, String url, int placeholder, int error) {
        try {
            RequestManager requestManager = GlideUtils.getGlide(context);
            // Same PictureDrawable path as loadSvg, but sized to width x height. The result goes
            // to the target through ImageTargetAdapter kind 0, which requires a PictureDrawable.
            RequestBuilder<PictureDrawable> requestBuilder = requestManager.as(PictureDrawable.class).load(url);
            // Sizing here comes only from override, since the adapter's target asks for the
            // original size.
            requestBuilder.error(error).placeholder(placeholder).apply(new RequestOptions().override(width, height)).fitCenter()
                    .into(new ImageTargetAdapter(target, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCroppedWithPlaceholder(AppCompatImageView imageView, String imageId, int cornerRadius) {
        try {
            // MultiTransformation runs CenterCrop first, then RoundedCorners, so corners are cut
            // on the cropped frame; for example, a 400x300 image in a 100x100 request is cropped
            // to 100x100 before rounding.
            Glide.with(imageView).load(imageId)
                    .apply(new RequestOptions().transform(
                            new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius)))
                    .placeholder(R.drawable.nykaa_placeholder).error(R.drawable.nykaa_placeholder))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
