/*
 * A text view that checks the laid-out text after each draw for the ellipsis character. When an
 * ellipsisSequence is set, it replaces the text with its start followed by that sequence, styled
 * in a brand colour and a medium font. The ellipsized flag is recomputed on every draw. Because
 * setText is called from onDraw, the replacement causes another layout and draw; the contains
 * check skips the rewrite when the displayed text already holds the sequence.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.SpanRange;
import com.fsn.nds.app.utils.TextSpanUtils;

public class CustomEllipsisTextView extends AppCompatTextView {

    /**
     * The single-character ellipsis searched for in the laid-out text; its position marks where
     * the text was cut.
     */
    private static final String ELLIPSIS = "\u2026";

    public final boolean ellipsisEnabled = true;

    public String ellipsisSequence;
    public boolean ellipsized;

    public CustomEllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public final void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);
        ellipsized = false;
        final Layout layout = getLayout();

        if (layout != null) {
            final CharSequence text = layout.getText();
            final String string = text == null ? null : text.toString();

            // This is the position of the first ellipsis, or -1 when there is none or the layout
            // has no text.
            final int ellipsisStart = string == null ? -1 : string.indexOf(ELLIPSIS);

            ellipsized = ellipsisStart > -1;

            if (ellipsized && ellipsisEnabled) { if (ellipsisSequence != null && ellipsisSequence.length() >= 1) {

                // if the string that is displayed already contains the ellipsisString, do nothing. Otherwise add it
                if (!string.contains(ellipsisSequence)) {

                    // The kept prefix leaves room for the sequence plus one more character.
                    // Example: with the ellipsis at index 20 and a 9-character sequence, i = 10,
                    // and s is text[0,10) plus the sequence, 19 characters.
                    final int i = ellipsisStart - ellipsisSequence.length() - 1;

                    // A negative i means the visible text is too short to hold the sequence, so
                    // the text is left as drawn.
                    if (i > -1 && i < text.length()) {
                        String s = text.subSequence(0, i) + ellipsisSequence;
                        // Styling starts one character into the sequence, so its first character
                        // keeps the normal style; with i = 10 and a 19-character s, positions 11
                        // to 18 are styled.
                        int st = i + 1;
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
                        // st < s.length() holds only when the sequence is longer than one
                        // character.
                        if (st < s.length()) {
                            spannableString.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.secondaryBrand)),
                                    st, s.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpanRange spanRange = new SpanRange(TextSpanUtils.getFont(getContext(), "TEXT_MEDIUM"), st, s.length());
                            spannableString.setSpan(spanRange, spanRange.start, spanRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // setText triggers a new layout and redraw, so onDraw runs again on the
                        // rewritten text.
                        setText(spannableString);
                    }

                }
            }}
        }
    }

    @Nullable public String getEllipsisSequence() {
        return ellipsisSequence;
    }


}
