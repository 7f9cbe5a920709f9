/*
 * Image span whose mode selects how its drawable is sized and placed. Mode 1 changes line metrics
 * only when it spans the whole text, mode 0 sits the image relative to the line bottom, and every
 * mode other than 0 centres it between line top and bottom.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public final class VerticalCenteredImageSpan extends ImageSpan {

    public final int mode;
    public final Object tag;

    public VerticalCenteredImageSpan(Object tag, Drawable d, int mode) {
        super(d);
        this.mode = mode;
        this.tag = tag;
    }

    /**
     * update the text line height
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        switch (mode) {
            default:
                return super.getSize(paint, text, start, end, fm);

            case 1:
                // Passing the metrics lets the base span grow the line to the image height.
                // Passing null only measures the width, so a span inside longer text keeps the
                // line height the text sets.
                if (text == null || (start == 0 && end == text.length())) {
                    return super.getSize(paint, text, start, end, fm);
                } else {
                    return super.getSize(paint, text, start, end, null);
                }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {
        switch (mode) {
            default: {
                Drawable b = getDrawable();
                canvas.save();
                // Centres the image between top and bottom: with top 0, bottom 60 and a 40 px
                // image, transY is 10 and the image is drawn from 10 to 50.
                int transY = (bottom - top - b.getBounds().bottom) / 2;
                canvas.translate(x, bottom - b.getBounds().bottom - transY);
                b.draw(canvas);
                canvas.restore();
                break;
            }

            case 0: {
                Drawable b = getDrawable();
                canvas.save();
                // Lifts the image off the line bottom by half the font descent; bottom 60, a 40 px
                // image and descent 8 give 16.
                int transY = (bottom - b.getBounds().bottom) -
                        (paint.getFontMetricsInt().descent / 2);
                canvas.translate(x, transY);
                b.draw(canvas);
                canvas.restore();
            }
        }
    }
}
