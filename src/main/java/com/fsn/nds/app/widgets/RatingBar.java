/*
 * Paints its own row of star sprites in place of the base rating bar's drawing. onDraw calls
 * drawStars, which spaces the indicator evenly across the width and sets each star's level from
 * progress. Optionally it lifts stars by offsets, dims filled stars over a backing drawable, and
 * overlays a Lottie animation after the last star. setIndicator supplies the sprite, and init
 * clears the default visuals and starts loading the animation.
 */
package com.fsn.nds.app.widgets;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.fragments.PlpAnimatorUpdateListener;

public class RatingBar extends AppCompatRatingBar {

    public static final int DEFAULT_VALUE = 0;
    public Drawable indicator = null;
    public Drawable levelIndicator = null;
    public float[] offsets;
    public boolean isLevelList;
    public float alpha = 1.0f;
    public boolean drawBackground = false;
    public boolean animate = false;
    public ValueAnimator animator;
    public boolean lottieOnLastStar = false;
    public LottieDrawable lottieDrawable;
    public boolean lottieStarEnabled = false;
    /**
     * Keeps the caller's listener here, because init gives the base class's own slot to
     * RatingBarChangeHandler.
     */
    public OnRatingBarChangeListener changeListener;

    public RatingBar(@NonNull Context context) {
        super(context);
        init();
    }

    public RatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        changeListener = listener;
    }

    public final void drawStars(Canvas canvas) {
        final int numStars = getNumStars();

        Drawable d = indicator;
        Drawable corner = levelIndicator;

        if (d != null && numStars >= 1) {

            final int spriteWidth = d.getIntrinsicWidth();
            final int spriteHeight = d.getIntrinsicHeight();

            // A negative intrinsic size means the drawable has none, so a half size of 1 px is
            // used. Bounds are centred on the origin, so a 40x40 sprite spans -20 to 20.
            int w = spriteWidth >= 0 ? spriteWidth / 2 : 1;
            int h = spriteHeight >= 0 ? spriteHeight / 2 : 1;

            d.setBounds(-w, -h, w, h);

            if (animate && corner != null)
                corner.setBounds(-w, -h, w, h);

            // Star centres start at the left padding and vertical middle and move by
            // width/numStars each: a width of 500 with 5 stars gives 100 px steps.
            final float spacing = getWidth() / (float) numStars;

            final int saveCount = canvas.save();
            canvas.translate(getPaddingLeft(), getHeight() / 2);

            for (int i = 1; i <= numStars; i++) {

                d = d.mutate();

                // Stars below progress get level 10000, the star equal to it gets its own index,
                // and later stars get 0. Progress 3 of 5 gives 10000, 10000, 3, 0, 0.
                if (isLevelList) {
                    if (i == getProgress()) {
                        d.setLevel(i);
                    } else if (i < getProgress()) {
                        d.setLevel(10000);
                    } else {
                        d.setLevel(0);
                    }
                }

                canvas.save();

                if (offsets != null) {
                    // offsets needs at least numStars entries; each unit lifts its star by 30 px.
                    canvas.translate(0, (-offsets[i - 1]) * 30);
                }

                // The backing drawable is drawn first at level 0. Filled stars then take the alpha
                // field, and the rest stay opaque.
                if (animate && corner != null) {
                    corner = corner.mutate();
                    corner.setLevel(0);
                    if (i <= getProgress()) {
                        d.setAlpha((int) (alpha * 255));
                    } else {
                        d.setAlpha((255));
                    }
                    corner.draw(canvas);
                }

                d.draw(canvas);

                canvas.restore();
                // Restoring to saveCount returns to the view's origin. The width keeps the
                // composition's aspect ratio at sprite height, so 40 px with 100x50 gives 80, and
                // the overlay is centred four spacings right of the padding. While it plays,
                // invalidate keeps frames coming.
                if (lottieStarEnabled && lottieOnLastStar && lottieDrawable != null && i == numStars) {
                    //Draw only for the last star
                    canvas.restoreToCount(saveCount);

                    int width = (int) (spriteHeight * ((float) lottieDrawable.getIntrinsicWidth() / (float) lottieDrawable.getIntrinsicHeight()));

                    canvas.translate(spacing * 4 + getPaddingLeft() - width / 2f, getHeight() / 2f - h);

                    lottieDrawable.setBounds(0, 0, width, spriteHeight);
                    lottieDrawable.draw(canvas);
                    if (lottieDrawable.isAnimating()) {
                        invalidate();
                    }
                }
                if (i < numStars)
                    canvas.translate(spacing, 0);
            }
            canvas.restoreToCount(saveCount);
        }
    }

    public final void init() {
        // With a transparent background and progress drawable, the base class paints nothing of
        // its own.
        setBackgroundColor(0);
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnRatingBarChangeListener(new RatingBarChangeHandler(this));

        lottieDrawable = new LottieDrawable();
        Context context = getContext();
        int rawRes = R.raw.star;
        LottieCompositionFactory.fromRawRes(context, rawRes).addListener((LottieListener) new ResultDispatcher(this, 0));
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        drawStars(canvas);
    }

    /**
     * The 300 ms animator is built but not started here. Passing false leaves any earlier animator
     * in place.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
        if (animate) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(300);
            animator.addUpdateListener(new PlpAnimatorUpdateListener(this, 2));
        }
    }

    /**
     * The old sprite's callback is cleared so it stops invalidating this view. For a
     * LevelListDrawable, a mutated copy of its current child becomes the backing drawable used by
     * drawStars.
     */
    public void setIndicator(Drawable d) {
        if (indicator != null) {
            indicator.setCallback(null);
        }

        indicator = d;
        isLevelList = false;
        if (d != null) {
            d.setCallback(null);
            d.setCallback(this);
            if (d.isStateful()) {
                d.setState(getDrawableState());
            }
            if (d instanceof LevelListDrawable) {
                isLevelList = true;
                levelIndicator = d.getCurrent().mutate();
            }
        }

        invalidate();
    }
}
