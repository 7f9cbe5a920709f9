/*
 * Gson model for one image in web and mobile variants, with getters that prefer the mobile URL and
 * fall back to the web one.
 */
package com.evleno.ndn_sdk.server_response;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class ImageSet {

    @Expose
    @SerializedName("Web")
    private String web;

    @Expose
    @SerializedName("Mobile")
    private String mobile;

    @Expose
    @SerializedName("Web_aspect_ratio")
    private float webAspectRatio;

    @Expose
    @SerializedName("Mobile_aspect_ratio")
    private float mobileAspectRatio;

    @Expose
    @SerializedName("Thumbnail_Web")
    private String thumbnailWeb;

    @Expose
    @SerializedName("Thumbnail_Mobile")
    private String thumbnailMobile;

    /**
     * The branch follows whether a mobile URL is set, not which ratio is positive. With mobile set
     * and mobileAspectRatio 2.0 the result is 0.5; with mobileAspectRatio 0 it is 1.0, even if
     * webAspectRatio is 1.5.
     */
    public float getInvertedAspectRatio(){
        if(mobile != null && mobile.length() > 0){
            return 1 / (mobileAspectRatio > 0 ? mobileAspectRatio : 1);
        } else {
            return 1 / (webAspectRatio > 0 ? webAspectRatio : 1);
        }
    }

    public String getMobileOrWebUrl(){
        return !TextUtils.isEmpty(mobile) ? mobile : web;
    }

    public String getThumbnailUrl(){
        return !TextUtils.isEmpty(thumbnailMobile) ? thumbnailMobile : thumbnailWeb;
    }

    /**
     * Writes the same field as setMobile.
     */
    public void setUrl(String _url){
        this.mobile = _url;
    }

    public void setMobileAspectRatio(float _ar){
        this.mobileAspectRatio = _ar;
    }

 public void setMobile(String _mobileImgUrl){
        this.mobile = _mobileImgUrl;
    }
}
