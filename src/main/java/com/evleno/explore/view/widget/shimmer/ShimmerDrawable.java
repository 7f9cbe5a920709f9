/*
 * Draws a gradient band that slides across the drawable's bounds. onBoundsChange copies the new
 * bounds, rebuilds the paint's shader through updateShader and then tries startAnimation. draw
 * reads the animator's fraction, turns it into an offset for the configured direction, rotates by
 * the tilt angle and moves the shader with the shared matrix before filling the bounds. config and
 * animator must be set before the bounds change, because updateShader and startAnimation return
 * early without them and draw paints nothing until a shader exists.
 */
package com.evleno.explore.view.widget.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {

    /**
     * Supplies the fraction read in draw; while it is null, draw uses fraction 0 and
     * startAnimation does nothing.
     */
    public ValueAnimator animator;
    // Redraws on every animation frame.
    public final ValueAnimator.AnimatorUpdateListener updateTask = animation -> invalidateSelf();
    /**
     * Sets the band's size, colors, gradient type, direction, tilt and opacity; updateShader,
     * startAnimation, draw and getOpacity all check it for null.
     */
    public ShimmerConfig config;
    /**
     * Holds the shader built by updateShader; the constructor turns on antialiasing.
     */
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    /**
     * Reused on every draw for the shader's rotation and offset, so drawing allocates no matrix.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Each check just returns, so later calls do nothing once the animator has started or while
     * any precondition is unmet.
     */
    public final void startAnimation() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator == null) {
            return;
        }
        if (valueAnimator.isStarted()) {
            return;
        }
        final ShimmerConfig config = this.config;
        if (config == null) {
            return;
        }

        if (!config.isAutoStart) {
            return;
        }

        // With no callback the start is skipped; it is tried again on the next onBoundsChange.
        if (getCallback() == null) {
            return;
        }
        animator.start();
    }

    /**
     * Leaves the previous shader on the paint when the bounds are empty or config is null.
     */
    public final void updateShader() {
        final Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }
        final ShimmerConfig config = this.config;
        if (config == null) {
            return;
        }

        // A positive fixed size wins; otherwise the size is a ratio of the bounds, e.g. widthRatio
        // 0.5 on 300px-wide bounds gives 150.
        final int width =
                config.fixedWidth > 0
                        ? config.fixedWidth
                        : Math.round(config.widthRatio * boundsWidth);
        final int height =
                config.fixedHeight > 0
                        ? config.fixedHeight
                        : Math.round(config.heightRatio * boundsHeight);

        Shader shader;
        // gradient type 1 is radial, anything else is linear
        if (config.gradientType == 1) {
            // The radius is half the diagonal of a square with the larger side, e.g. a 200x100
            // band gives about 141, so the circle centered in the band reaches its corners.
            shader = new RadialGradient(width / 2f, height / 2f,
                    (float) (Math.max(width, height) / Math.sqrt(2)),
                    config.startColor, config.endColor, Shader.TileMode.CLAMP);
        } else {
            // directions 1 and 3 run vertically
            boolean vertical = (config.direction == 3) || (config.direction == 1);
            // The gradient spans the band height when vertical and the band width otherwise; CLAMP
            // keeps the end colors beyond the band.
            float endX = vertical ? 0 : width;
            float endY = vertical ? height : 0;
            shader = new LinearGradient(0, 0, endX, endY, config.startColor, config.endColor,
                    Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    /** (from - to) * fraction + base: lerp(w, -w, f, -w) runs from -w at 0 to w at 1. */
    private static float lerp(float from, float to, float fraction, float base) {
        return (from - to) * fraction + base;
    }

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn until config is set and updateShader has run with non-empty bounds.
        if (config == null || paint.getShader() == null) {
            return;
        }

        // A tilted band needs a longer path to clear the bounds, so tan(tilt) times the other side
        // is added; e.g. 300x100 bounds with tilt 45 give translateWidth 400 and translateHeight
        // 400.
        final float tiltTan =
                (float) Math.tan(Math.toRadians(config.tiltAngle));
        final float translateHeight = bounds.height() + tiltTan * bounds.width();
        final float translateWidth = bounds.width() + tiltTan * bounds.height();

        final float dx;
        final float dy;

        // With no animator the fraction stays 0, so the band sits at its starting offset.
        float val = 0;
        if (animator != null) {
            val = animator.getAnimatedFraction();
        }
        // Unknown directions fall through to direction 0. With translateWidth 400, direction 0
        // moves dx from -400 at fraction 0 to 400 at fraction 1, and direction 2 moves it from 400
        // to -400.
        switch (config.direction) {
            default:
            case 0:
                dx = lerp(translateWidth, -translateWidth, val, -translateWidth);
                dy = 0;
                break;
            case 2:
                dx = lerp(-translateWidth, translateWidth, val, translateWidth);
                dy = 0;
                break;
            case 1:
                dx = 0;
                dy = lerp(translateHeight, -translateHeight, val, -translateHeight);
                break;
            case 3:
                dx = 0;
                dy = lerp(-translateHeight, translateHeight, val, translateHeight);
                break;
        }
        // The rotation is about the bounds' center and the offset is applied after it, so the band
        // slides along screen axes rather than the tilted axis.
        matrix.reset();
        matrix.setRotate(config.tiltAngle, bounds.width() / 2f, bounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // draw uses this copy for the travel distance, rotation center and filled rectangle; the
        // shader is rebuilt before startAnimation so the first animated frame has one.
        this.bounds.set(bounds);
        updateShader();
        startAnimation();
    }

    @Override
    public final void setAlpha(int alpha) {
        // No-op
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // No-op
    }

    @Override
    public final int getOpacity() {
        // A null config reports opaque.
        return (config != null && (config.hasTransparency || config.hasFade))
                ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
