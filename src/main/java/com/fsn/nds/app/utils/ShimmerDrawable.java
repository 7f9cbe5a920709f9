/*
 * Draws a moving gradient highlight across its bounds. A LinearGradient one drawable-width wide is
 * shifted horizontally on each draw by the animator's current value. The gradient is rebuilt
 * whenever the bounds change, and draw does nothing until a nonzero width has produced a shader.
 */
package com.fsn.nds.app.utils;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.fsn.nds.app.modules.plp.fragments.PlpAnimatorUpdateListener;

public final class ShimmerDrawable extends Drawable {
    public static final int DEFAULT_FLAGS = 0;
    public final Rect bounds = new Rect();
    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    public final ValueAnimator animator;

    public ShimmerDrawable(final int width, final int height) {
        paint.setAntiAlias(true);
        // When the new bounds differ from the initial empty ones, setBounds triggers
        // onBoundsChange, which copies them into the bounds field before the animator is created.
        setBounds(0, 0, width, height);

        animator = new ValueAnimator();
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(0);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // One pass takes 600 ms and repeats without end, with the value moving linearly from 0 to
        // 2.
        animator.setDuration(600);
        animator.setFloatValues(0f, 2f);
        animator.addUpdateListener(new PlpAnimatorUpdateListener(this, 1));

        updateGradient();
    }

    public void updateGradient() {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        // A zero width leaves the shader unset, which makes draw return early.
        if (width == 0) {
            return;
        }

        int initColor = 0xEBE6E9EB;
        int startColor = 0x5CFFFFFF;
        int endColor = 0x00F9FAFA;

        // The gradient spans x = -width to 0, just left of the drawable, and CLAMP extends its end
        // colors beyond that span; draw shifts it into view.
        final LinearGradient gradient =
                new LinearGradient(-width, 0, 0, 0,
                        new int[] {initColor, startColor, endColor}, null, Shader.TileMode.CLAMP);

        paint.setShader(gradient);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Paint paint = this.paint;
        final Shader shader = paint.getShader();
        if (shader == null) {
            return;
        }

        final Matrix matrix = this.matrix;
        matrix.reset();

        final Rect bounds = this.bounds;
        final ValueAnimator animator = this.animator;

        float start = -bounds.width();
        float end = (float) bounds.width() * 2;
        // The shift is 2w·value − w. Example with w = 100: value 0 puts the gradient at
        // -200..-100, value 1 at 0..100 over the drawable, and value 2 at 200..300 past the right
        // edge. With no animated value, the width itself is the multiplier.
        float translate = end * (animator.getAnimatedValue() != null ? (float) animator.getAnimatedValue() : bounds.width());
        matrix.postTranslate(translate + start, 0f);
        shader.setLocalMatrix(matrix);

        canvas.drawRect(bounds, paint);
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);

        this.bounds.set(bounds);

        updateGradient();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and color filter are ignored, so the paint's colors come only from the gradient.
     */
    @Override
    public void setAlpha(int alpha) {
        // NOOP
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // NOOP
    }
}
