package com.fsn.nds.app.utils;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to the largest circle that fits inside its padding, through
 * OutlineProvider; with the circle disabled it keeps its usual outline.
 */
public class CircularImageView extends AppCompatImageView {

    public boolean circleDisabled;

    /** The square, centred inside the padding, that the circle is drawn in. */
    public final RectF drawableRect = new RectF();

    public CircularImageView(@NonNull Context context) {
        this(context, null);
    }

    public CircularImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new OutlineProvider(this));
        setClipToOutline(true);
    }

    public void setCircleDisabled(boolean circleDisabled) {
        this.circleDisabled = circleDisabled;
        invalidateOutline();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        float size = Math.max(0f, Math.min(width, height));
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        drawableRect.set(left, top, left + size, top + size);
        invalidateOutline();
    }
}
