package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.evleno.explore.ExploreConfig;

/**
 * This button applies an explore text style and keeps its text color as it is.
 */

public class ExploreButtonView extends androidx.appcompat.widget.AppCompatButton {


    public ExploreButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * With null attrs no explore style is applied, and the button keeps its default appearance.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExploreButtonView);
            // 102 is used when exploreTextStyle is not set. ExploreTextView uses 120 instead.
            final int textStyle = typedArray.getInt(R.styleable.ExploreButtonView_exploreTextStyle, 102);
            //Keep the current colors
            ColorStateList colorStateList = getTextColors();
            // setTextAppearance applies the color of the style, so the kept colors are re-applied afterwards
            ExploreConfig config = ExploreConfig.instance;
            setTextAppearance(context, config.navigator.getTypographySwatch(textStyle, config.application).intValue());
            setTextColor(colorStateList);
            // Recycle after the style has been read.
            typedArray.recycle();
        }
    }

    public ExploreButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

}
