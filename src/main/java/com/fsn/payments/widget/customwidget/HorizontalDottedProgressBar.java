/*
 * Draws a small animated loading indicator of three dots in the primary payment colour, where one
 * dot is drawn larger than the others. When the view is attached, it starts a repeating 400 ms
 * animation that redraws the view on every frame. On each repeat the animation's listener moves
 * the larger dot to the next position.
 */
package com.fsn.payments.widget.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.fsn.payments.AppResources;

public class HorizontalDottedProgressBar extends View {
    /**
     * Index of the enlarged dot, kept in 0..dotCount-1 by the modulo step in onAnimationRepeat.
     */
    public int currentIndex = 0;
    public final int normalDotRadius = 8;
    public final int selectedDotRadius = 10;
    public final int dotCount = 3;

    public HorizontalDottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalDottedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(AppResources.ColorRes2.paymentColorPrimary));

        // Draw dots
        for (int i = 0; i < dotCount; i++) {
            if (i == currentIndex) {
                // Centres sit at x = i*20+14, giving 14, 34 and 54. y is fixed at 10, so the
                // selected dot spans the full 20 px height.
                canvas.drawCircle(i * 20 + 10 + 4, selectedDotRadius, selectedDotRadius, paint);
            } else {
                canvas.drawCircle(i * 20 + 10 + 4, selectedDotRadius, normalDotRadius, paint);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With three dots this is 80 px wide, which leaves room for the last dot (centre 54,
        // selected radius 10, right edge 64).
        int desiredWidth = (dotCount-1)*20+40;
        int desiredHeight = selectedDotRadius * 2; // Max height needed for the biggest dot
        // This replaces whatever super measured, so the parent's measure specs do not change the
        // size.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The animation itself only triggers redraws on each frame; which dot is enlarged changes
        // only in the repeat callback below.
        Animation animation = new ProgressInvalidateAnimation(this);
        animation.setDuration(400); // Duration for each step
        animation.setRepeatCount(Animation.INFINITE); // Infinite loop
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {
                // At 400 ms per repeat the index goes 0→1→2→0, so one full cycle takes 1.2 s.
                currentIndex = (currentIndex + 1) % dotCount; // Cycle through dots
                invalidate(); // Redraw the view
            }
        });

        startAnimation(animation);
    }
}
