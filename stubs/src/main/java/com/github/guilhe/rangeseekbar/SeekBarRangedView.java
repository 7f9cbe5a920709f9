/*
 * Stand-in for SeekBarRangedView of the range seek bar library (com.github.guilhe), which no
 * registry here serves: a track with two thumbs over [minValue, maxValue]. Its listener hears each
 * move of the selected range (a) and the end of a change (b), from a drag or a setter.
 */
package com.github.guilhe.rangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a light track from minValue to maxValue, a darker span for the selected range, and two
 * thumbs (bitmaps, or circles when none are set). select() orders and clamps every change, so
 * selectedMin never exceeds selectedMax and both stay inside the bounds. On touch down the nearer
 * thumb is taken, with ties going to the min thumb: with bounds 0..100 and range 20..80, a touch
 * at 45 takes the min thumb (25 away against 35). Each move shifts that thumb without crossing the
 * other one. Every select() calls listener.a, while listener.b runs only when draggingMin is null:
 * after each setter and on release.
 */
public class SeekBarRangedView extends View {

    public interface a_2 {
        void a(float selectedMin, float selectedMax);

        void b();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minValue = 0f;
    private float maxValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private Bitmap thumbNormal;
    private Bitmap thumbPressed;
    private Boolean draggingMin;
    private a_2 listener;

    public SeekBarRangedView(Context context) {
        super(context);
    }

    public SeekBarRangedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarRangedChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public void setThumbsImage(Bitmap bitmap) {
        thumbNormal = bitmap;
        thumbPressed = bitmap;
        invalidate();
    }

    public void setThumbNormalImage(Bitmap bitmap) {
        thumbNormal = bitmap;
        invalidate();
    }

    public void setThumbPressedImage(Bitmap bitmap) {
        thumbPressed = bitmap;
        invalidate();
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getSelectedMinValue() {
        return selectedMin;
    }

    public float getSelectedMaxValue() {
        return selectedMax;
    }

    public void setMinValue(float value) {
        minValue = value;
        select(Math.max(selectedMin, value), Math.max(selectedMax, value));
    }

    public void setMaxValue(float value) {
        maxValue = value;
        select(Math.min(selectedMin, value), Math.min(selectedMax, value));
    }

    public void setSelectedMinValue(float value) {
        select(value, selectedMax);
    }

    public void setSelectedMaxValue(float value) {
        select(selectedMin, value);
    }

    private void select(float min, float max) {
        selectedMin = clamp(Math.min(min, max));
        selectedMax = clamp(Math.max(min, max));
        invalidate();
        if (listener != null) {
            listener.a(selectedMin, selectedMax);
            if (draggingMin == null) {
                listener.b();
            }
        }
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private int thumbSize() {
        return thumbNormal != null ? thumbNormal.getWidth() : Math.max(1, getHeight());
    }

    private float valueAt(float x) {
        float half = thumbSize() / 2f;
        float width = Math.max(1f, getWidth() - 2 * half);
        return minValue + (x - half) / width * (maxValue - minValue);
    }

    private float xOf(float value) {
        float half = thumbSize() / 2f;
        float range = maxValue - minValue;
        float fraction = range == 0f ? 0f : (value - minValue) / range;
        return half + fraction * (getWidth() - 2 * half);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = thumbNormal != null ? thumbNormal.getHeight() : 48;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingMin == null) {
                    return true;
                }
                boolean min = draggingMin;
                draggingMin = null;
                select(min ? Math.min(value, selectedMax) : selectedMin, min ? selectedMax : Math.max(value, selectedMin));
                return true;
            default:
                return true;
        }
        if (draggingMin) {
            select(Math.min(value, selectedMax), selectedMax);
        } else {
            select(selectedMin, Math.max(value, selectedMin));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(2f, getHeight() / 12f));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(minValue), cy, xOf(maxValue), cy, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(selectedMin), cy, xOf(selectedMax), cy, paint);
        drawThumb(canvas, xOf(selectedMin), cy, Boolean.TRUE.equals(draggingMin));
        drawThumb(canvas, xOf(selectedMax), cy, Boolean.FALSE.equals(draggingMin));
    }

    private void drawThumb(Canvas canvas, float cx, float cy, boolean pressed) {
        Bitmap thumb = pressed && thumbPressed != null ? thumbPressed : thumbNormal;
        if (thumb != null) {
            canvas.drawBitmap(thumb, cx - thumb.getWidth() / 2f, cy - thumb.getHeight() / 2f, null);
        } else {
            paint.setColor(pressed ? Color.BLACK : Color.DKGRAY);
            canvas.drawCircle(cx, cy, thumbSize() / 2f, paint);
        }
    }
}
