/*
 * Wraps a single inflated text view in a card and forwards text, color, size and click handling to
 * it. When XML attributes are given, applyAttributes reads the text color (white by default),
 * padding, text, an explore typography style index and the text size. It applies them in an order
 * that keeps the style from overriding the chosen color and size.
 */
package com.evleno.explore.view.widget;

import com.evleno.explore.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.evleno.explore.ExploreConfig;

public class CardButton extends CardView {

    public AppCompatTextView textView;

    public CardButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CardButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(context, attrs);
    }

    /**
     * Inflates before the attrs check, so textView exists and the setters work even for a button
     * built without attributes.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        inflate(context, R.layout.explore_card_button, this);
        textView = findViewById(R.id.__atvCardButtonTitle);

        if (attrs == null) {
            return;
        }

        Context widgetContext = getContext();
        int padding;
        int paddingBottom;
        int paddingTop;
        int paddingLeft;
        int paddingRight;
        TypedArray typedArray = widgetContext.obtainStyledAttributes(attrs, R.styleable.CardButton);
        setTextColor(typedArray.getColor(R.styleable.CardButton_android_textColor, Color.WHITE));
        // The general padding is the fallback for each side: padding 8px with paddingTop 16px
        // gives left, right and bottom 8px and top 16px, all set on the text view rather than on
        // the card.
        padding = typedArray.getDimensionPixelSize(R.styleable.CardButton_android_padding, 0);
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.CardButton_android_paddingTop, padding);
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.CardButton_android_paddingBottom, padding);
        paddingLeft = typedArray.getDimensionPixelSize(R.styleable.CardButton_android_paddingLeft, padding);
        paddingRight = typedArray.getDimensionPixelSize(R.styleable.CardButton_android_paddingRight, padding);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        setText(typedArray.getText(R.styleable.CardButton_android_text));
        // 102 is the style index used when the attribute is missing; the navigator turns it into a
        // text appearance resource.
        final int textStyle = typedArray.getInt(R.styleable.CardButton_exploreTextStyle, 102);
        //Keep the current colors, setTextAppearance would replace them
        ColorStateList colorStateList = textView.getTextColors();
        ExploreConfig config = ExploreConfig.instance;
        textView.setTextAppearance(widgetContext, config.navigator.getTypographySwatch(textStyle, config.application).intValue());
        textView.setTextColor(colorStateList);

        //Text SIZE should be applied at the end to nullify the effect of above two setTextX method calls
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CardButton_android_textSize, -1);
        setTextSize(textSize);
        typedArray.recycle();


    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes to the inner text view, not to the card itself.
        textView.setOnClickListener(l);
    }

    public void setText(final CharSequence text) {
        textView.setText(text);
    }

    public void setText(@StringRes int stringId) {
        String text = getResources().getString(stringId);
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);

    }

    /**
     * @param size specify in pixel
     */
    public void setTextSize(int size) {
        // Negative sizes are skipped; 0 is applied as 0 px.
        if (0 > size) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

}
