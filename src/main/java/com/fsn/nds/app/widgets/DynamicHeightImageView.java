/*
 * An image view whose height follows a height-to-width ratio. The ratio is read from a styled
 * attribute, set through setHeightRatio, or derived from each drawable's intrinsic size when a
 * MultiplierProvider is installed. In the provider case, setImageDrawable also stores an
 * Adjustment that onMeasure applies by scaling the width and adding an offset to the height. A
 * ratio of zero or less falls back to normal ImageView measuring.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fsn.nds.ResourceIds;

/**
 * An ImageView that adjusts its height automatically so that the
 * image is displayed at the proper ratio.
 */
public class DynamicHeightImageView extends AppCompatImageView {

    /**
     * ratio that this image view should use for width to height. compute as
     * height / width. For example, if a 2x1 (width * height) image is desired,
     * the value should be 0.5 (1/2).
     */
    public double heightRatio = 0;

    /**
     * When this is null, setImageDrawable leaves heightRatio and adjustment untouched.
     */
    public MultiplierProvider multiplierProvider;
    /**
     * This is the last adjustment returned by the provider; it stays in effect for later drawables
     * that have no positive intrinsic height.
     */
    public Adjustment adjustment;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    public void setMultiplierProvider(@Nullable MultiplierProvider multiplierProvider) {
        this.multiplierProvider = multiplierProvider;
    }

    public final void initialize(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.DynamicHeightImageView, 0, 0);
            // The ratio is the first styleable attribute, read as a string and parsed as a double;
            // Double.valueOf throws NumberFormatException for non-numeric text.
            String heightRatioValue = array.getString(0);
            if (heightRatioValue != null && heightRatioValue.length() > 0) {
                setHeightRatio(Double.valueOf(heightRatioValue));
            }
            array.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0.0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height comes from the full spec width, before any adjustment; a width of 400
            // with ratio 0.75 gives 300.
            int height = (int) (width * heightRatio);

            if (adjustment != null) {
                // The width is scaled only after the height has been computed, so the multiplier
                // does not affect the height. Multiplier 0.5 and offset 20 turn 400x300 into
                // 200x320.
                width *= adjustment.multiplier;
                height += adjustment.offset;
            }

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        // An unchanged ratio skips requestLayout.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (multiplierProvider != null && drawable != null) {
            final int height = drawable.getIntrinsicHeight();

            if (height > 0) {
                // Float division gives 2.0 for an 800x400 drawable, so heightRatio becomes 0.5. A
                // drawable reporting -1 intrinsic width gives a negative ratio, and onMeasure then
                // falls back to the default measuring.
                final float widthHeightRatio = (float) drawable.getIntrinsicWidth() / height;

                // The field is assigned directly rather than through setHeightRatio, so this
                // branch issues no requestLayout itself.
                heightRatio = 1.f / widthHeightRatio;
                adjustment = multiplierProvider.provideMultiplier(widthHeightRatio);
            }
        }

        super.setImageDrawable(drawable);
    }

    public interface MultiplierProvider {

        /**
         * The ratio passed in is the drawable's intrinsic width divided by its intrinsic height.
         */
        Adjustment provideMultiplier(double ratio);
    }

    /**
     * onMeasure multiplies the measured width by multiplier and adds offset, in pixels, to the
     * measured height.
     */
    public static final class Adjustment {

        public final double multiplier;

        public final double offset;

        public Adjustment(double multiplier, double offset) {
            this.multiplier = multiplier;
            this.offset = offset;
        }
    }
}
