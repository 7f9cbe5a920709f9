/*
 * Styles TextView text with spans: clickable and colored parts, a single highlight, and font
 * changes. Fonts come from a static cache filled on first use with three NDS typefaces.
 * applyFontSpan finds the matching text, wraps it in a SpanRange with the cached font, and passes
 * it to applySpans, which rebuilds the view's text with those spans.
 */
package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.fsn.nds.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility-Class to support the ability of applying highlights and clickable-texts on TextView etc.
 */
public final class TextSpanUtils {

    /**
     * Raw map from a font key to a Typeface. It is static and filled once, using the context of
     * the first getFont call.
     */
    public static HashMap fontCache;

    public static Typeface getFont(Context context, final String fontType) {
        // The cache is filled only on the first call. After that, every call reads the same map.
        if (fontCache == null) {
            fontCache = new HashMap();
            fontCache.put("TEXT_REGULAR", ResourcesCompat.getFont(context, R.font.nds_primary_regular));
            fontCache.put("TEXT_MEDIUM", ResourcesCompat.getFont(context, R.font.nds_primary_medium));
            fontCache.put("TEXT_BOLD", ResourcesCompat.getFont(context, R.font.nds_primary_bold));
            try {
                // Also keys each font by the string AppUtils.getResourceString gives for its
                // resource. Any exception here is swallowed, so the three TEXT_ keys still work.
                fontCache.put(com.fsn.nds.AppUtils.getResourceString(R.font.nds_primary_regular, context), (Typeface) fontCache.get("TEXT_REGULAR"));
                fontCache.put(com.fsn.nds.AppUtils.getResourceString(R.font.nds_primary_medium, context), (Typeface) fontCache.get("TEXT_MEDIUM"));
                fontCache.put(com.fsn.nds.AppUtils.getResourceString(R.font.nds_primary_bold, context), (Typeface) fontCache.get("TEXT_BOLD"));
            } catch (Exception ignored) {

            }
        }

        Typeface font = (Typeface) (fontCache.get(fontType));

        // An unknown key falls back to the regular font, which is loaded fresh rather than taken
        // from the cache.
        if (font == null)
            font = ResourcesCompat.getFont(context, R.font.nds_primary_regular);

        return font;
    }

    /**
     * Applies clickable spans to a given TextView.
     *
     * @param textView   on which the spans should be applied
     * @param text       the full text
     * @param pairs      pairs of the text part and the span to apply on it
     * @param spanColour the colour of the spanned text parts
     */
    public static void applyClickableSpans(final TextView textView,
                                           final String text,
                                           final ArrayList<Pair<String, ClickableSpan>> pairs,
                                           final int spanColour) {

        // Does nothing when textView is null, text is empty or pairs is empty.
        if (textView == null || TextUtils.isEmpty(text) || pairs.isEmpty()) return;

        // ClickableSpan only reacts to taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text, TextView.BufferType.SPANNABLE);

        // BufferType.SPANNABLE makes getText return a Spannable, so the spans below land on the
        // view's own text without setting it again.
        Spannable spans = (Spannable) textView.getText();

        for (Pair<String, ClickableSpan> pair : pairs) {

            if (!TextUtils.isEmpty(pair.first) && pair.second != null) {

                // Only the first occurrence is spanned. For example, in "Accept Terms and Privacy"
                // the part "Terms" gets start 7 and end 12.
                final int start = text.indexOf(pair.first);
                final int end = start + pair.first.length();

                // A part not found in text is skipped. Empty parts and null spans were already
                // skipped above.
                if (start > -1) {
                    spans.setSpan(pair.second, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spans.setSpan(new ForegroundColorSpan(spanColour), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public static void highlightFirst(final TextView textView, final String text, final String spannable, final int colour) {

        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(spannable)) return;

        // Highlights only the first match. The text is still set when there is no match, just
        // without color.
        final int start = text.indexOf(spannable);
        Spannable spans = new SpannableStringBuilder(text);

        if (start >= 0) {
            spans.setSpan(new ForegroundColorSpan(colour), start, start + spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spans);
    }

    public static void highlightLast(final CompoundButton checkBox, final String text, final String spannable, final int colour) {

        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(spannable)) return;

        // lastIndexOf colors the last match. For example, "a-b-a" with "a" colors index 4.
        final int start = text.lastIndexOf(spannable);
        Spannable spans = new SpannableStringBuilder(text);

        if (start >= 0) {
            spans.setSpan(new ForegroundColorSpan(colour), start, start + spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        checkBox.setText(spans);
    }

    public static void applyFontSpan(final Context context, final TextView textView, final String text, final String spannable, final String type) {

        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(spannable)) return;

        // If spannable is not found, the TextView's text is left as it was.
        final int start = text.indexOf(spannable);

        if (start >= 0) {
            final int end = start + spannable.length();
            SpanRange spanItem = new SpanRange(getFont(context, type), start, end);
            applySpans(text, textView, new SpanRange[]{spanItem});
        }
    }

    public static void applySpans(final String text, final TextView textView, SpanRange[] spanItems) {

        // Builds a new Spannable from text, so any earlier spans on the TextView are replaced, not
        // added to.
        if (TextUtils.isEmpty(text) || textView == null) return;

        Spannable spannable = new SpannableStringBuilder(text);
        for (SpanRange spanItem : spanItems) {
            // Each SpanRange is itself the span object and carries its own start and end.
            spannable.setSpan(spanItem, spanItem.start, spanItem.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
    }
}
