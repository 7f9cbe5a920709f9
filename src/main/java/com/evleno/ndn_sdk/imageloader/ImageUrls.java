/*
 * Static helpers for image URLs and sizes: a lazily created shared GlideImageLoader, URLs with a
 * tr resize transform appended, screen-width fractions and dimension scaling.
 */
package com.evleno.ndn_sdk.imageloader;

import android.net.Uri;

import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ImageUrls {
    private static final Pattern PATTERN_STATIC_IMAGE_URL = Pattern.compile("adn-static(1|2|3|4|5|6|7|8|9)" +
            ".media.example" + "|images-static.media.example");

    private static JSONObject singletonJsonObject= new JSONObject();

    public static GlideImageLoader instance;

    /**
     * Created on the first call and reused after it, so all callers share one set of flags.
     */
    public static ImageLoader getImageLoader() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    /**
     * Width 200 and height 100 give "?tr=h-100,w-200,cm-pad_resize,f-webp" appended through
     * appendTransform; a null or empty URL is returned as is.
     */
    public static String buildResizeUrl(int width, int height, String url) {
        if (url != null && url.length() > 0) {
            try {

                    String tr = "?tr=h-" + height + ",w-" + width;
                    tr += ",cm-pad_resize";
                    tr += ",f-webp";

                return appendTransform(url, tr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Integer division, for example 1080 / 3 = 360; a fraction of zero or less returns the full
     * width.
     */
    public static int getScreenWidthFraction(int fraction) {
        int width = NdnUtils.screenWidth;
        if(fraction > 0) {
            int dynamicWidth = (width/fraction);
            return dynamicWidth;
        }
        return width;
    }

    public static String appendTransform(String url, String tr) {
        if (url.contains("tr:")) {
            Uri uri = Uri.parse(url);

            Uri.Builder b = Uri.EMPTY.buildUpon();
            b.scheme(uri.getScheme());
            b.authority(uri.getAuthority());
            List<String> parts = uri.getPathSegments();

            for (int i = 0; i < parts.size(); i++) {
                if (i == 3) {
                    // the fourth path segment is left out
                } else {
                    b.appendEncodedPath(parts.get(i));
                }
            }

            Uri transResUri = b.build();
            return transResUri.toString() + tr;
        } else {
            return url.contains("?") && tr.startsWith("?") ? url + "&" + tr.substring(1) : url + tr;
        }
    }

    /**
     * Truncates toward zero: width 0.5 and dimension 301 give 150.
     */
    public static int scaleDimension(double width, int dimension) {
        return (int) (dimension * width);
    }
}
