/*
 * A text view that, when built from XML, takes the typography style chosen by its exploreTextStyle
 * attribute through the shared navigator, while keeping the text colors it already had.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evleno.explore.ExploreConfig;

public class ExploreTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * The code-only constructor skips applyAttributes, so no explore style is applied.
     */
    public ExploreTextView(Context context) {
        super(context);
    }


    public ExploreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // Without attributes nothing is styled and the default appearance stays.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExploreTextView);
            // 120 is the style index used when the attribute is missing, unlike CardButton's 102.
            final int textStyle = typedArray.getInt(R.styleable.ExploreTextView_exploreTextStyle, 120);
            //Keep the current colors
            ColorStateList colorStateList = getTextColors();
            // setTextAppearance applies the color of the style, so the kept colors are re-applied afterwards
            ExploreConfig config = ExploreConfig.instance;
            setTextAppearance(context, config.navigator.getTypographySwatch(textStyle, config.application).intValue());
            setTextColor(colorStateList);
            typedArray.recycle();
        }
    }

    public ExploreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

}
