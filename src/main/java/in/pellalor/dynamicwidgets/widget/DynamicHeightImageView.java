/*
 * Sizes an image view so its measured height follows its width times a ratio, which defaults to
 * 0.6 and can be set from the aspectratio XML attribute or by setHeightRatio. Setting a different
 * ratio requests a new layout, and onMeasure then works out the height from the width it is
 * offered.
 */
package in.pellalor.dynamicwidgets.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import in.pellalor.dynamicwidgets.R;

/**
 * ImageView with adjustable height based on heightRatio
 */

public class DynamicHeightImageView extends ImageView {
    /**
     * Height as a fraction of width; any value of zero or below makes onMeasure fall back to
     * normal ImageView measuring.
     */
    public double heightRatio = .6;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The attribute is read as a string, so Double.valueOf throws NumberFormatException
            // for text that is not a number; an absent or empty value keeps the current ratio.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DynamicHeightImageView, 0, 0);
            String ratio = ta.getString(R.styleable.DynamicHeightImageView_aspectratio);
            if (ratio != null && ratio.length() > 0) {
                setHeightRatio(Double.valueOf(ratio));
            }
            ta.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A NaN ratio also fails this test and falls back to the default measuring.
        if (heightRatio > 0.0) {
            // set the image views size
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The measure spec mode is ignored and the product is truncated: a width of 1000 and a
            // ratio of 0.6 give a height of 600, and 333 × 0.6 = 199.8 gives 199.
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        // An unchanged ratio skips requestLayout, so rebinding a recycled view with the same value
        // adds no layout pass.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return heightRatio;
    }
}
