/*
 * A text span that draws and measures its text with a given Typeface. When the text's current
 * style asks for bold or italic that the new typeface lacks, it fakes them on the paint.
 */
package com.fsn.nds.app.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Style the Span to a Typeface (Font)
 */
public final class TypefaceSpan extends SpanRange {

    /**
     * The same typeface is also passed to SpanRange's constructor.
     */
    public final Typeface typeface;

    public TypefaceSpan(final Typeface typeface, final int start, final int end) {
        super(typeface, start, end);
        this.typeface = typeface;
    }

    /**
     * Drawing and measuring apply the same typeface, so measured widths match what is drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    /** Apply the Typeface on a Graphics (Paint). */
    public static void applyTypeface(final Paint paint, final Typeface tf) {

        final Typeface oldTf = paint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is faked.
        final int oldStyle = oldTf == null ? 0 : oldTf.getStyle();
        // fakeStyle keeps the old style bits that the new typeface lacks. For example, bold-italic
        // old (3) with a bold new face (1) gives 2, so only the skew is faked.
        final int fakeStyle = oldStyle & ~tf.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0)
            paint.setFakeBoldText(true);

        if ((fakeStyle & Typeface.ITALIC) != 0)
            paint.setTextSkewX(-0.25f);

        paint.setTypeface(tf);
    }
}
