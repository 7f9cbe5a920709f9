/*
 * Loads remote images into ImageViews through Glide, routing each call one of three ways. URLs
 * ending in .gif are decoded as animated GIFs. Other URLs are loaded directly when enabled is
 * false. When enabled is true they go to the shared GlideLoader in LoaderHolder, together with the
 * format and trim flags. The public fields hold that switch and those flags, and applyConfig fills
 * them from JSON. config is fetched from NdnSdk on first need, and its cacheEnabled flag decides
 * whether a resize transform is added to direct URLs. An empty URL or any exception falls back to
 * showing the placeholder, and delegated loads pass NO_CALLBACK.
 */
package com.evleno.ndn_sdk.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.NdnConfig;
import com.evleno.ndn_sdk.imageloader.client.GlideLoader;
import com.evleno.ndn_sdk.imageloader.client.LoadCallback;
import com.evleno.ndn_sdk.imageloader.client.LoaderHolder;
import com.evleno.ndn_sdk.utility.NdnUtils;

import org.json.JSONObject;

public final class GlideImageLoader implements ImageLoader<ImageView> {

    /** The loads started here report to no one. */
    private static final LoadCallback NO_CALLBACK = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure() {
        }
    };

    /**
     * Read by loadResized and loadWithTransform: false keeps non-GIF loads in this class, true
     * hands them to GlideLoader; loadRounded ignores it.
     */
    public boolean enabled = false;
    /**
     * Passed as GlideLoader's key argument; stays null until applyConfig reads image_kit_format.
     */
    public String imageKitFormat = null;
    /**
     * When true, GlideLoader rewrites a non-GIF URL through ImageUrlResizer before loading it.
     */
    public boolean enableImageKitFormat = false;
    /**
     * Forwarded to GlideLoader on the delegated path only.
     */
    public boolean supportAvif = false;
    /**
     * Forwarded to GlideLoader and from there to ImageUrlResizer when enableImageKitFormat is
     * true.
     */
    public boolean supportTrim = false;
    /**
     * Passed as the aspect-ratio flag to GlideLoader; the two GlideLoader methods take it in
     * different argument positions.
     */
    public boolean maintainAspectRatio = false;
    /**
     * Set from NdnSdk.getInstance().config the first time it is needed while still null; a null
     * config counts as cacheEnabled false.
     */
    public NdnConfig config;

    /**
     * Cancels the view's pending Glide request and releases its resource; any exception is printed
     * rather than thrown.
     */
    @Override
    public void clear(ImageView imageView) {
        try {
            Glide.with(imageView).clear(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plain load with no size, placeholder or error drawable; loadResized also uses it as the
     * retry when its GIF request throws.
     */
    @Override
    public void load(ImageView imageView, String imageUrl) {
        imageView.getContext();
        try {
            Glide.with(imageView).load(imageUrl).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadResized(int width, int height, int placeholder, int error, ImageView imageView,
                            String imageUrl) {
        // Resolved before the URL is checked, so even an empty-URL call leaves config set for
        // later calls on this object.
        if (config == null)
            config = NdnSdk.getInstance().config;

        RequestBuilder requestBuilder = null;

        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                String imageUrlResized = imageUrl;

                String format = "";
                if (imageUrlResized.contains(".")) {
                    format = imageUrlResized.substring(imageUrlResized.lastIndexOf("."));
                }

                // GIFs skip both the resize URL and the delegated loader; disallowHardwareConfig
                // is set as a default on the view's request manager before asGif.
                if (format.equalsIgnoreCase(".gif")) {
                    try {
                        requestBuilder = Glide.with(imageView)
                                .applyDefaultRequestOptions(new RequestOptions()
                                        .disallowHardwareConfig())
                                .asGif()
                                .load(imageUrl)
                                .apply(new RequestOptions()
                                        .placeholder(placeholder)
                                        .error(error)
                                );
                        requestBuilder.into(imageView);
                    } catch (Exception ex) {
                        // If building or starting the GIF request throws, one plain load is tried,
                        // without placeholder or error drawable.
                        load(imageView, imageUrl);
                    }
                } else {
                    if (!enabled) {

                        boolean cacheEnabled = config != null ? config.cacheEnabled : false;
                        String url = cacheEnabled ? ImageUrls.buildResizeUrl(width, height, imageUrl) : imageUrl;
                        Glide.with(imageView).load(url)
                                .apply(new RequestOptions()
                                        .override(width, height)
                                        .placeholder(placeholder)
                                        .error(error)).into(imageView);
                    } else {
                        // One GlideLoader is shared by all callers through the static holder and
                        // created on first use.
                        if (LoaderHolder.loader == null) {
                            LoaderHolder.loader = new GlideLoader();
                        }
                        // The cast requires an AppCompatImageView: a plain ImageView throws
                        // ClassCastException, and the outer catch then shows the placeholder. The
                        // placeholder fills both drawable slots, so it is also what appears on
                        // failure.
                        LoaderHolder.loader.loadImage(
                                (AppCompatImageView) imageView,
                                imageUrl,
                                placeholder,
                                placeholder,
                                imageKitFormat,
                                width,
                                height,
                                NO_CALLBACK,
                                this.supportTrim,
                                this.supportAvif,
                                this.maintainAspectRatio,
                                this.enableImageKitFormat
                        );
                    }
                }
            } else {
                loadPlaceholder(imageView, placeholder);
            }

        } catch (Exception e) {
            // Any exception thrown above, including one from URL building, ends with the
            // placeholder shown.
            loadPlaceholder(imageView, placeholder);
        }
    }

    /**
     * Loads a drawable resource id through Glide; the new request takes over the view from any
     * earlier one, and errors are printed.
     */
    public void loadPlaceholder(ImageView imageView, int placeHolder) {
        imageView.getContext();
        try {
            Glide.with(imageView).load(placeHolder).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as loadResized, plus rounding of each corner. Corners are converted with
     * NdnUtils.dpToPx on the direct paths, but are passed unconverted to GlideLoader, which
     * converts them with its own dpToPx.
     */
    public void loadWithTransform(ImageView imageView, int width, int height, String imageUrl,
                                  int placeholder, int error, int topLeft, int topRight, int bottomLeft, int bottomRigth) {
        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                String imageUrlResized = imageUrl;
                String format = "";
                if (imageUrlResized.contains(".")) {
                    format = imageUrlResized.substring(imageUrlResized.lastIndexOf("."));
                }
                if (format.equalsIgnoreCase(".gif")) {
                    RequestBuilder requestBuilder = Glide.with(imageView)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .disallowHardwareConfig())
                            .asGif()
                            .load(imageUrl)
                            .placeholder(placeholder)
                            .error(error)
                            .transform(new GranularRoundedCorners(NdnUtils.dpToPx(topLeft),
                                    NdnUtils.dpToPx(topRight),
                                    NdnUtils.dpToPx(bottomRigth),
                                    NdnUtils.dpToPx(bottomLeft)));

                    requestBuilder.into(imageView);
                } else {
                    // Unlike loadResized, config is fetched only on the non-GIF path.
                    if (config == null)
                        config = NdnSdk.getInstance().config;

                    if (!enabled) {

                        boolean cacheEnabled = config != null ? config.cacheEnabled : false;
                        String url = cacheEnabled ? ImageUrls.buildResizeUrl(width, height, imageUrl) : imageUrl;
                        RequestBuilder requestBuilder = Glide.with(imageView).load(url)
                                .apply(new RequestOptions()
                                        .override(width, height)
                                        .placeholder(placeholder)
                                        .error(error))
                                .transform(new GranularRoundedCorners(NdnUtils.dpToPx(topLeft),
                                        NdnUtils.dpToPx(topRight),
                                        NdnUtils.dpToPx(bottomRigth),
                                        NdnUtils.dpToPx(bottomLeft)));

                        requestBuilder.into(imageView);
                    } else {
                        if (LoaderHolder.loader == null) {
                            LoaderHolder.loader = new GlideLoader();
                        }
                        // Takes a plain ImageView, so no cast is needed; the last two flags come
                        // as enableImageKitFormat then maintainAspectRatio, the reverse of
                        // loadImage.
                        LoaderHolder.loader.loadImageWithCorners(
                                imageView,
                                imageUrl,
                                placeholder,
                                placeholder,
                                imageKitFormat,
                                width,
                                height,
                                NO_CALLBACK,
                                this.supportTrim,
                                this.supportAvif,
                                topLeft,
                                topRight,
                                bottomLeft,
                                bottomRigth,
                                this.enableImageKitFormat,
                                this.maintainAspectRatio
                        );
                    }
                }
            } else {
                loadPlaceholder(imageView, placeholder);
            }
        } catch (Exception e) {
            loadPlaceholder(imageView, placeholder);
        }
    }

    /**
     * Rounds all four corners by NdnUtils.dpToPx(2) and ignores enabled and config, so each
     * non-GIF URL gets a height, width and webp transform without cm-pad_resize.
     */
    public void loadRounded(ImageView imageView, int width, int height, String imageUrl, int placeholder, int error) {

        try {
            if (!TextUtils.isEmpty(imageUrl)) {
                String imageUrlResized = imageUrl;

                String format = "";
                if (imageUrlResized.contains(".")) {
                    format = imageUrlResized.substring(imageUrlResized.lastIndexOf("."));
                }

                if (format.equalsIgnoreCase(".gif")) {
                    RequestBuilder requestBuilder = Glide.with(imageView)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .disallowHardwareConfig())
                            .asGif()
                            .load(imageUrl)
                            .placeholder(placeholder)
                            .error(error)
                            .transform(new GranularRoundedCorners(NdnUtils.dpToPx(2),
                                    NdnUtils.dpToPx(2),
                                    NdnUtils.dpToPx(2),
                                    NdnUtils.dpToPx(2)));

                    requestBuilder.into(imageView);
                } else {
                    if (imageUrlResized.length() > 0) {
                        try {
                            // For width 300 and height 200, tr becomes "?tr=h-200,w-300,f-webp";
                            // if the URL already has a query, appendTransform joins it with "&"
                            // instead.
                            String tr = "?tr=h-" + height + ",w-" + width;
                            tr += ",f-webp";
                            imageUrlResized = ImageUrls.appendTransform(imageUrlResized, tr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    RequestBuilder requestBuilder = Glide.with(imageView).load(imageUrlResized)
                            .apply(new RequestOptions()
                                    .override(width, height)
                                    .placeholder(placeholder)
                                    .error(error))

                            .transform(new GranularRoundedCorners(NdnUtils.dpToPx(2),
                                    NdnUtils.dpToPx(2),
                                    NdnUtils.dpToPx(2),
                                    NdnUtils.dpToPx(2)));

                    requestBuilder.into(imageView);
                }
            } else {
                loadPlaceholder(imageView, placeholder);
            }
        } catch (Exception e) {
            loadPlaceholder(imageView, placeholder);
        }
    }

    /**
     * Keys are read in order, and JSONObject throws on a missing or mistyped key. Fields set
     * before the failing key keep their new values, and later ones keep their old values.
     * maintain_aspect_ratio is applied only if show_actual_pixel and max_multiplier read cleanly
     * first. The exception goes to NdnUtils.wrapError.
     */
    public void applyConfig(JSONObject configJSON) {
        try {
            enabled = configJSON.getBoolean("enabled");
            imageKitFormat = configJSON.getString("image_kit_format");
            enableImageKitFormat = configJSON.getBoolean("enable_image_kit_format");

            supportAvif = configJSON.getBoolean("support_avif");
            supportTrim = configJSON.getBoolean("support_trim");

            boolean show_actual_pixel = configJSON.getBoolean("show_actual_pixel");
            int max_multiplier = configJSON.getInt("max_multiplier");
            maintainAspectRatio = configJSON.getBoolean("maintain_aspect_ratio");
            int encode_quality = configJSON.getInt("encode_quality");
        } catch (Exception ex) {
            NdnUtils.wrapError(ex);
        }
    }
}
