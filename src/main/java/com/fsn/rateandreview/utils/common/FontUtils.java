/*
 * Font helpers. highlightText colors and restyles the first case-insensitive match of a query
 * inside a text. loadTypeface returns Typefaces from a static per-resource cache and falls back to
 * a bundled asset. The three font resource ids are exposed as constants.
 */
package com.fsn.rateandreview.utils.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fsn.rateandreview.R;

import java.util.HashMap;

public final class FontUtils {

    public static final int semiboldFontRes = R.font.source_sans_pro_semibold;
    public static final int regularFontRes = R.font.source_sans_pro;
    public static final int lightFontRes = R.font.source_sans_pro_light;


    /**
     * Keyed by font resource id; because the field is public and reassignable, loadTypeface checks
     * it for null first.
     */
    public static HashMap typefaceCache = new HashMap();

    public static SpannableString highlightText(Context context, String text, int colorRes, int fontRes, String query) {
        // Only the first match counts. For example, text "Great Fit" with query "fit" gives start
        // 6 and end 9. An empty query gives start 0 and end 0, a zero-length range. A null text or
        // query throws NullPointerException.
        int startIndex = text.toLowerCase().indexOf(query.toLowerCase());
        int endIndex = startIndex + query.length();

        // A null context or no match (start -1) returns the text without any spans.
        if(context != null && startIndex >= 0) {
            SpannableString spannable = new SpannableString(text);
            // The ARGB int goes through hex. For example, 0xFF112233 becomes "#ff112233". A zero
            // alpha keeps its leading zeros, so 0x00112233 stays transparent as #00112233.
            String colorHex = String.format("#%08x", ContextCompat.getColor(context, colorRes));
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), startIndex, endIndex, 0x00000021);
            // Both spans share the same range and flags, so the color and the font cover exactly
            // the matched characters.
            spannable.setSpan(new CustomTypefaceSpan(context, fontRes), startIndex, endIndex, 0x00000021);
            return spannable;
        } else {
            return new SpannableString(text);
        }
    }


    public static Typeface loadTypeface(Context context, int font) {
        Typeface typeface;

        if (typefaceCache == null) {
            typefaceCache = new HashMap();
        }

        // Only successful loads are cached; after a failure, each later call retries the resource
        // and then loads the asset again.
        if (!typefaceCache.containsKey(font)) {
            try {
                typeface = ResourcesCompat.getFont(context, font);
                typefaceCache.put(font, typeface);
            } catch (Exception e) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.otf");
            }
        } else {
            typeface = (Typeface) typefaceCache.get(font);
        }
        return typeface;
    }
}
