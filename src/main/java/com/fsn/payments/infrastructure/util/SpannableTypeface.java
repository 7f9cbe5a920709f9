package com.fsn.payments.infrastructure.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

/** Draws the spanned text in the font resource fontId; text keeps its font when it can't load. */
public final class SpannableTypeface extends MetricAffectingSpan {
    private final Typeface typeface;

    public SpannableTypeface(Context context, int fontId) {
        this.typeface = ResourcesCompat.getFont(context, fontId);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
