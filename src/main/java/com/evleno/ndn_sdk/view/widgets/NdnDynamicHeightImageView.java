/*
 * Image view whose measured height is its width times heightRatio, keeping a fixed aspect ratio
 * whatever height the parent offers; the ratio defaults to 0.6 and can come from an aspectratio
 * XML attribute or from setHeightRatio.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evleno.ndn_sdk.NdnResources;

public class NdnDynamicHeightImageView extends AppCompatImageView
{

    public double heightRatio = 0.6;

    public NdnDynamicHeightImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(attrs);
    }

    /**
     * A non-numeric aspectratio string throws NumberFormatException out of the constructor; a
     * missing or empty one keeps 0.6.
     */
    public final void initialize(AttributeSet attrs)
    {
        if (attrs != null)
        {

            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, NdnResources.StyleableIds.NdnDynamicHeightImageView, 0, 0);
            String aspectRatio = typedArray.getString(NdnResources.StyleableIds.NdnDynamicHeightImageView_aspectratio);
            typedArray.recycle();
            if (aspectRatio != null && aspectRatio.length() > 0)
            {
                this.setHeightRatio(Double.parseDouble(aspectRatio));
            }
        }

    }

    /**
     * Uses only the width spec's size, ignoring its mode and the height spec, and truncates the
     * height: with ratio 0.6, width 1000 gives 600 and width 333 gives 199. A ratio of zero or
     * below falls back to normal measuring.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (this.heightRatio > 0.0D)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            this.setMeasuredDimension(width, (int)((double)width * this.heightRatio));
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * requestLayout makes the new ratio take effect on the next measure pass.
     */
    public void setHeightRatio(double ratio)
    {
        this.heightRatio = ratio;
        this.requestLayout();
    }

    public double getHeightRatio()
    {
        return this.heightRatio;
    }

    public NdnDynamicHeightImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.initialize(attrs);
    }
}
