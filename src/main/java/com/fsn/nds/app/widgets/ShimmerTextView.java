/*
 * Paints a text view's glyphs through a horizontal gradient of content color, shimmer color and
 * content color, and slides that gradient across the text with an ObjectAnimator on the gradientX
 * property. The animator calls setGradientX by name, which stores the value and invalidates;
 * onDraw then shifts the shader's local matrix by twice that value. The shader is rebuilt whenever
 * the size or either color changes. bindLifecycle ties pausing, resuming and cancelling of the
 * animator to a LifecycleOwner.
 */
package com.fsn.nds.app.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.fsn.nds.app.modules.orders.OrderActionRunnable;

public class ShimmerTextView extends AppCompatTextView {

    public static final int NONE = 0;
    @ColorInt
    public int contentColor;
    @ColorInt
    public int shimmerColor = 0x5CFFFFFF;
    public ObjectAnimator animator;
    public float gradientX;
    public LinearGradient shader;
    public Matrix shaderMatrix;
    public LifecycleObserver lifecycleObserver;

    public long infiniteAnimationDelayDuration = 0;
    public boolean infiniteAnimationWithDelay = false;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAnimator();
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimator();
    }

    @ColorInt
    private int[] getColorStops() {
        return new int[]{contentColor, shimmerColor, contentColor};
    }

    public final void initAnimator() {
        animator = new ObjectAnimator();
        animator.setTarget(this);
        // ObjectAnimator finds setGradientX through this name by reflection, so renaming the
        // setter stops the gradient from moving.
        animator.setPropertyName("gradientX");
        animator.setStartDelay(800);
        setDuration(1800);
        // NONE is 0, so each start plays one pass.
        setRepeatCount(NONE);

        shaderMatrix = new Matrix();
        // Re-applies contentColor once the animator and matrix exist, so the shader is built from
        // this class's own field values. At this point getWidth() is still 0, so onSizeChanged
        // rebuilds the gradient after layout.
        setContentColor(contentColor);
    }

    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        if (lifecycleObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        // Each call replaces lifecycleObserver, so only the latest observer is kept for later
        // removal.
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // An AndroidRuntimeException from resume is swallowed, so the ON_RESUME dispatch
                // goes on without it.
                try {
                    animator.resume();
                } catch (AndroidRuntimeException e) {
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                animator.pause();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                animator.cancel();
            }
        };
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
    }

    public final void updateShader() {
        // The gradient spans from -width to 0, one view width left of the text. CLAMP repeats the
        // end stops, which are both contentColor, so text outside the band draws plainly. Example:
        // with width 100 and gradientX 50, onDraw translates by 100 and the band covers 0 to 100.
        shader = new LinearGradient(-getWidth(), 0, 0, 0, getColorStops(), null, Shader.TileMode.CLAMP);
        getPaint().setShader(shader);
    }

    public final void startAnimation(){
        // Returns while the animator runs, so repeated calls don't start it again.
        if (animator.isRunning()) return;

        post(new OrderActionRunnable(this, 19));

        // A new AnimatorEndListener is added on every call that gets past the running check.
        animator.addListener(new AnimatorEndListener(this, 0));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The translate is skipped when the paint has no shader.
        if (getPaint().getShader() != null) {
            shaderMatrix.setTranslate(gradientX * 2, 0);
            getPaint().getShader().setLocalMatrix(shaderMatrix);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public void setContentColor(@ColorInt int contentColor) {
        this.contentColor = contentColor;
        updateShader();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    @SuppressWarnings("unused")
    public void setGradientX(float value) {
        gradientX = value;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setInfiniteAnimationDelayDuration(long infiniteAnimationDelayDuration) {
        this.infiniteAnimationDelayDuration = infiniteAnimationDelayDuration;
    }

    public void setInfiniteAnimationWithDelay(boolean infiniteAnimationWithDelay) {
        this.infiniteAnimationWithDelay = infiniteAnimationWithDelay;
    }

    @SuppressWarnings("unused")
    public void setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void setShimmerColor(@ColorInt int shimmerColor) {
        this.shimmerColor = shimmerColor;
        updateShader();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        setContentColor(getCurrentTextColor());
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        // getCurrentTextColor gives the color for the current drawable state, so a ColorStateList
        // reduces to one gradient color.
        setContentColor(getCurrentTextColor());
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
    }
}
