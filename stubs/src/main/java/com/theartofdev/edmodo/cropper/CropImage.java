/*
 * Stand-in for CropImage of Android Image Cropper (com.theartofdev.edmodo:android-image-cropper),
 * which no registry here serves. Only the builder members the app calls: it opens the crop
 * screen (CropImageActivity) for the source image, with the chosen options, for a result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens CropImageActivity on a source image with the chosen options,
 * started for result code 203.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private boolean fixAspectRatio;
        private float initialCropWindowPaddingRatio = 0.1f;
        private int minCropWindowWidth;
        private int minCropWindowHeight;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setInitialCropWindowPaddingRatio(float ratio) {
            this.initialCropWindowPaddingRatio = ratio;
            return this;
        }

        public ActivityBuilder setMinCropWindowSize(int width, int height) {
            this.minCropWindowWidth = width;
            this.minCropWindowHeight = height;
            return this;
        }

        /**
         * The library validates its options here and throws on out-of-range values, but this stub
         * checks none of them.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra("fixAspectRatio", fixAspectRatio);
            intent.putExtra("initialCropWindowPaddingRatio", initialCropWindowPaddingRatio);
            intent.putExtra("minCropWindowWidth", minCropWindowWidth);
            intent.putExtra("minCropWindowHeight", minCropWindowHeight);
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
