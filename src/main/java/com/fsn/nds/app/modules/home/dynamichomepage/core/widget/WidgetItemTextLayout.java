/*
 * Builds a title, subtitle and description text block from an inflated layout, reading text sizes,
 * centring and a fixed height from XML attributes. The colour and gravity setters apply to all
 * three views alike, and setTextOrHide hides a view when it has no text.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;

public class WidgetItemTextLayout extends LinearLayout {
    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;

    public WidgetItemTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public WidgetItemTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.dnmh_text_layout, this);

        titleView = findViewById(R.id.txt_title);
        subtitleView = findViewById(R.id.txt_sub_title);
        descriptionView = findViewById(R.id.txt_description);

        // With no attributes, the three views keep the sizes and gravity of the inflated layout,
        // and the container keeps its layout height.
        if (attrs != null) {
            // Attributes are read by index into the styleable array, so the indexes used below
            // must follow its order.
            TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableAttrs.WidgetItemTextLayout);

            boolean centerHorizontally = attrsArray.getBoolean(2, false);
            // Fallback sizes are dp values turned into pixels: at density 2.0 the title falls back
            // to 32 px, and the subtitle and description to 28 px.
            float density = getResources().getDisplayMetrics().density;
            float titleSize = attrsArray.getDimension(4, 16 * density);
            float subtitleSize = attrsArray.getDimension(3, 14 * density);
            float descriptionSize = attrsArray.getDimension(0, 14 * density);
            int textLayoutHeight = attrsArray.getDimensionPixelSize(1, 0);

            if (centerHorizontally) {
                setGravity(Gravity.CENTER_HORIZONTAL);
            }
            setLayoutHeight(textLayoutHeight);
            // The sizes are already in pixels, so they are set with the pixel unit to avoid
            // scaling them a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionSize);
            attrsArray.recycle();
        }
    }

    public void setColor(@ColorInt int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
        descriptionView.setTextColor(color);
    }

    /**
     * Resolves the colour resource against the current theme and gives all three views the same
     * colour.
     */
    public void setColorFromResource(@ColorRes int color) {
        int titleTextColor = ContextCompat.getColor(getContext(), color);
        int subtitleTextColor = ContextCompat.getColor(getContext(), color);
        int descriptionTextColor = ContextCompat.getColor(getContext(), color);

        titleView.setTextColor(titleTextColor);
        subtitleView.setTextColor(subtitleTextColor);
        descriptionView.setTextColor(descriptionTextColor);
    }

    @Override
    public void setGravity(int gravity) {
        titleView.setGravity(gravity);
        subtitleView.setGravity(gravity);
        descriptionView.setGravity(gravity);
    }

    private void setLayoutHeight(int height) {
        ViewGroup container = findViewById(R.id.layout_widget_item_text);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // A positive height is used as an exact pixel height; 0, which is the attribute's default,
        // or any negative value gives WRAP_CONTENT.
        if (height > 0) {
            layoutParams.height = height;
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        container.setLayoutParams(layoutParams);
    }

    /**
     * Null or empty text hides the view with GONE and returns false. Otherwise the text is set,
     * the view shown and true returned, so callers can tell whether anything is visible.
     */
    public static boolean setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
            return false;
        }
        textView.setText(text);
        textView.setVisibility(VISIBLE);
        return true;
    }
}
