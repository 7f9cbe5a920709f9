/*
 * Gson-mapped image with web and mobile URLs and aspect ratios, preferring the mobile variant
 * whenever its URL is non-empty.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import android.text.TextUtils;

import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResponsiveImage implements ImageLoaderHolder.ImageLoaderMarker {
    @SerializedName("Web")
    @Expose
    private String webUrl;
    @SerializedName("Mobile")
    @Expose
    private String mobileUrl;
    @SerializedName("Web_aspect_ratio")
    @Expose
    private float webAspectRatio;
    @SerializedName("Mobile_aspect_ratio")
    @Expose
    private float mobileAspectRatio;

    public float getAspectRatio() {
        // Returns the reciprocal of the chosen variant's stored ratio, so a ratio of 2 gives 0.5;
        // a ratio of zero or below counts as 1.
        return mobileUrl != null && mobileUrl.length() > 0
                ? (1F / (mobileAspectRatio > 0 ? mobileAspectRatio : 1F))
                : (1F / (webAspectRatio > 0 ? webAspectRatio : 1F));
    }


    public String getImageUrl() {
        return !TextUtils.isEmpty(mobileUrl) ? mobileUrl : webUrl;
    }
}
