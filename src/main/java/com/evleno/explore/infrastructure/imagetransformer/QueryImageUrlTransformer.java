/*
 * Rewrites image URLs by appending transformation query parameters. toWebp and resize both
 * delegate to appendParam, which adds "?" or "&" as needed and skips URLs that are empty or
 * already carry the exact parameter.
 */
package com.evleno.explore.infrastructure.imagetransformer;

import android.text.TextUtils;

public final class QueryImageUrlTransformer implements ImageUrlTransformer {

    public String toWebp(String inputUrl) {
        return appendParam(inputUrl, "tr=f-webp");
    }

    /**
     * maxDim is concatenated as a float, so 300 becomes "tr=w-300.0,cm-pad_resize".
     */
    public String resize(String inputUrl, float maxDim) {
        return appendParam(inputUrl, "tr=w-" + maxDim + ",cm-pad_resize");
    }


    /**
     * Example: "img.jpg" becomes "img.jpg?tr=f-webp", and "img.jpg?a=1" becomes
     * "img.jpg?a=1&tr=f-webp". The duplicate check compares the whole parameter text, so a resize
     * with a different width still appends a second tr parameter. Null or empty input comes back
     * unchanged.
     */
    public static String appendParam(String inputUrl, String queryParam) {
        if (TextUtils.isEmpty(inputUrl) || inputUrl.contains(queryParam)) {
            return inputUrl;
        }

        if (inputUrl.contains("?")) {
            inputUrl += "&";
        } else {
            inputUrl += "?";
        }
        return inputUrl + queryParam;
    }
}
