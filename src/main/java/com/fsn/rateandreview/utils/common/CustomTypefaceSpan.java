/*
 * Span that applies one font to a text range. It loads the font by resource id and keeps loaded
 * Typefaces in a cache shared by every span. The same typeface and subpixel flag go to both the
 * measure paint and the draw paint, so measured widths match the drawn text.
 */
package com.fsn.rateandreview.utils.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.core.content.res.ResourcesCompat;

public final class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    /**
     * Static and keyed by the boxed font resource id; it holds at most 12 entries before the least
     * recently used one is dropped.
     */
    public static final LruCache typefaceCache = new LruCache(12);

    public CustomTypefaceSpan(@NonNull Context context, int fontRes) {
        Typeface loaded = (Typeface) typefaceCache.get(fontRes);
        if (loaded == null) {
            try {
                // Loaded through the application context, and only a successful load goes into the
                // cache.
                loaded = ResourcesCompat.getFont(context.getApplicationContext(), fontRes);
                typefaceCache.put(fontRes, loaded);
            } catch (Exception e) {
                // The fallback asset is not cached, so the next span with the same id tries the
                // resource again.
                loaded = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.otf");
            }
        }
        typeface = loaded;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setTypeface(typeface);
        // The OR keeps any flags already set on the paint.
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
