package com.fsn.nds.app.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that sets a typeface, carrying the start and end of the text it is meant for.
 */
public class SpanRange extends MetricAffectingSpan {

    public final Typeface font;
    public final int start;
    public final int end;

    public SpanRange(final Typeface font, final int start, final int end) {
        this.font = font;
        this.start = start;
        this.end = end;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        TypefaceSpan.applyTypeface(ds, font);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        TypefaceSpan.applyTypeface(paint, font);
    }
}
