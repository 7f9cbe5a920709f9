/*
 * FrameLayout that clips its children to a rounded rectangle the size of the canvas. The corner
 * radius comes from the corner_radius XML attribute. Both constructors run init, and dispatchDraw
 * applies the clip before the children draw.
 */
package com.fsn.rateandreview.utils.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.fsn.rateandreview.R;

/**
 * To be used for putting a rounded corner layout.
 * Can not add stroke using this method.
 */
public class RoundedCornerLayout extends FrameLayout {

    /**
     * In pixels. It stays 0 when no AttributeSet is given, so the clip is then a plain rectangle.
     */
    public float cornerRadius;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public final void init(Context context, AttributeSet attrs) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (attrs != null) {
            //Obtaining TypedArray of the attributes set from the xml
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);

            // The default values
            float cornerRadiusDefault = cornerRadius = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

            // The 2dp default applies only when the attribute is absent; at a density of 3, for
            // example, it is 6 pixels. getDimensionPixelSize returns a whole pixel count.
            cornerRadius = a.getDimensionPixelSize(R.styleable.RoundedCornerLayout_corner_radius, (int) cornerRadiusDefault);
            a.recycle();
        }
        // The whole view is drawn in a software layer, so the path clip in dispatchDraw runs
        // through software rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {

        // Saving before the clip and restoring after keeps the clip limited to the children, so
        // drawing done after dispatchDraw is not clipped.
        int save = canvas.save();
        // A new path is built on each draw, so it picks up the current canvas size and radius.
        Path path = new Path();
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
