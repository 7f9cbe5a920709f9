/*
 * Builds a text block of title, subtitle and description views plus a likes-and-views row,
 * inflated from a store-specific layout. init binds the views and, when XML attributes are
 * present, applies alignment, text sizes and a fixed inner height. Callers then set colors, sizes
 * and text through the setters, and the text setters hide a view whose text is empty.
 * hasVisibleText lets a caller check afterwards whether any of the three texts is shown.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.utility.NdnUtils;

/*
 * Layout with a title, optional subtitle and description, plus optional likes and views counts.
 */

public class NdnWidgetTextLayout extends LinearLayout {

    public TextView titleView, subTitleView, descriptionView, likesCountView, viewsCountView;
    public LinearLayout likesAndViewsLayout, likeLayout, viewLayout;


    public NdnWidgetTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NdnWidgetTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // Fashion and international-fashion stores use the fashion layout; every other store type
        // gets the beauty layout.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            View.inflate(getContext(), NdnResources.LayoutIds.ndn_text_layout_fashion, this);
        } else {
            View.inflate(getContext(), NdnResources.LayoutIds.ndn_text_layout_beauty, this);
        }
        titleView = findViewById(NdnResources.ViewIds.txt_title);
        subTitleView = findViewById(NdnResources.ViewIds.txt_sub_title);
        descriptionView = findViewById(NdnResources.ViewIds.txt_description);
        likesAndViewsLayout = findViewById(NdnResources.ViewIds.youtube_likes_and_views);
        likeLayout = findViewById(NdnResources.ViewIds.youtube_like_layout);
        viewLayout = findViewById(NdnResources.ViewIds.youtube_view_layout);
        viewsCountView = findViewById(NdnResources.ViewIds.txt_views_count);
        likesCountView = findViewById(NdnResources.ViewIds.txt_likes_count);


        // Without XML attributes, the text sizes and the inner height keep the inflated layout's
        // values.
        if (attrs != null) {
            float titleTextSize, subtitleTextSize, descriptionTextSize;
            int layoutSize;
            TypedArray a = getContext().obtainStyledAttributes(attrs, NdnResources.Styleables.NdnWidgetTextLayout);
            if (a.getBoolean(NdnResources.Styleables.NdnWidgetTextLayout_shouldLeftAlign, false)) {
                // Goes through the overridden setGravity, so it aligns the three text views rather
                // than this layout's children.
                setGravity(Gravity.START);
            }
            // getDimension returns pixels and the defaults 16, 14 and 14 are raw pixel counts, not
            // sp, which is why the sizes are applied below with COMPLEX_UNIT_PX.
            titleTextSize = a.getDimension(NdnResources.Styleables.NdnWidgetTextLayout_titleTextSize, 16);
            subtitleTextSize = a.getDimension(NdnResources.Styleables.NdnWidgetTextLayout_subtitleTextSize, 14);
            descriptionTextSize = a.getDimension(NdnResources.Styleables.NdnWidgetTextLayout_descriptionTextSize, 14);
            // Defaults to 0, which makes setLayoutHeight choose wrap_content.
            layoutSize = a.getDimensionPixelSize(NdnResources.Styleables.NdnWidgetTextLayout_layoutSize, 0);
            setLayoutHeight(layoutSize);

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize);
            // Recycled only after all reads, because a TypedArray may not be read after recycle.
            a.recycle();
        }
    }

    private void setLayoutHeight(int layoutSize) {
        LinearLayout.LayoutParams params;
        ViewGroup wholeLayout = findViewById(NdnResources.ViewIds.layout_widget_item_text);
        // The cast assumes the inner view sits in a LinearLayout; a positive size fixes its height
        // in pixels, e.g. 120 gives exactly 120 px, and 0 or less wraps the content.
        params = (LinearLayout.LayoutParams) wholeLayout.getLayoutParams();
        if (layoutSize > 0) {
            params.height = layoutSize;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        wholeLayout.setLayoutParams(params);
    }

    public final void setTextColors(int titleColorRes, int subtitleColorRes, int descriptionColorRes) {
        // Arguments are color resource ids resolved through ContextCompat, not ARGB values;
        // setColor takes an already resolved color.
        int titleColor = ContextCompat.getColor(getContext(), titleColorRes);
        int subtitleColor = ContextCompat.getColor(getContext(), subtitleColorRes);
        int descriptionColor = ContextCompat.getColor(getContext(), descriptionColorRes);

        titleView.setTextColor(titleColor);
        subTitleView.setTextColor(subtitleColor);
        descriptionView.setTextColor(descriptionColor);
    }

    public void setColorFromResource(@ColorRes int colorRes) {
        setTextColors(colorRes, colorRes, colorRes);
    }

    public void setColor(@ColorInt int color) {
        titleView.setTextColor(color);
        subTitleView.setTextColor(color);
        descriptionView.setTextColor(color);
    }

    @Override
    public void setGravity(int alignment) {
        titleView.setGravity(alignment);
        subTitleView.setGravity(alignment);
        descriptionView.setGravity(alignment);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public void setLineHeight(int lineHeight) {
        titleView.setLineHeight(lineHeight);
        subTitleView.setLineHeight(lineHeight);
        descriptionView.setLineHeight(lineHeight);
    }

    public void setTitleSize(float size) {
        // Takes dp, unlike the XML sizes which are pixels; e.g. setTitleSize(16) gives 16 dp,
        // scaled by screen density.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setSubTitleSize(float size) {
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setSubTitleMaxLine(int maxLine) {
        subTitleView.setMaxLines(maxLine);
    }

    public void setDescriptionSize(float size) {
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    // Sets the text colors based on the configured store type
    public final void applyTheme() {
        // Fashion stores get a black title and description with a steel subtitle; other stores get
        // the three beauty colors.
        if (AppConfig2.storeType.equals(StoreType.FASHION.getStoreType()) || AppConfig2.storeType.equals(StoreType.INTERNATIONAL_FASHION.getStoreType())) {
            setTextColors(NdnResources.ColorRes2.ndn_black, NdnResources.ColorRes2.ndn_steel, NdnResources.ColorRes2.ndn_black);
        } else {
            setTextColors(NdnResources.ColorRes2.ndn_beauty_titles, NdnResources.ColorRes2.ndn_beauty_subtitle, NdnResources.ColorRes2.ndn_beauty_description);
        }
    }

    public final void applyTopMargin() {
        if (subTitleView != null) {
            // The cast requires margin-capable layout params on the subtitle; 3 dp is converted to
            // pixels for the current density.
            ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) subTitleView.getLayoutParams();
            marginLayoutParams.topMargin = NdnUtils.dpToPx(3);
            subTitleView.setLayoutParams(marginLayoutParams);
        }
    }

    public static boolean setSpannableTextOrHide(TextView textView, SpannableString s) {
        // Whitespace-only text counts as empty here, unlike setTextOrHide; s must be non-null.
        // Returns whether the view ended up visible.
        if (s.toString().trim().length() == 0) {
            textView.setVisibility(View.GONE);
            return false;
        } else {
            textView.setText(s);
            textView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public static boolean setTextOrHide(TextView textView, String s) {
        // Only null or "" hide the view, so "  " is shown as blank text; returns true when shown.
        if (TextUtils.isEmpty(s)) {
            textView.setVisibility(View.GONE);
            return false;
        } else {
            textView.setText(s);
            textView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    public final boolean hasVisibleText() {
        // Ignores the likes-and-views row, so a layout showing only counts still reports false.
        return titleView.getVisibility() == View.VISIBLE || subTitleView.getVisibility() == View.VISIBLE || descriptionView.getVisibility() == View.VISIBLE;
    }

    public final void setDescriptionSpannable(SpannableString spannableString) {
        setSpannableTextOrHide(descriptionView, spannableString);
    }

    public final void setDescription(String s) {
        setTextOrHide(descriptionView, s);
    }


    public final void setSubTitle(String s) {
        setTextOrHide(subTitleView, s);
    }

    public final void setLikesAndViews(SpannableString likesText, SpannableString viewsText) {
        // Each count row shows only when its text is non-empty, e.g. likes "12" with empty views
        // shows the likes row and hides the views row; with both empty the whole container hides.
        if (!TextUtils.isEmpty(likesText) && !TextUtils.isEmpty(viewsText)) {
            likesAndViewsLayout.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.VISIBLE);
            viewsCountView.setText(viewsText);
            likesCountView.setText(likesText);
        } else if (!TextUtils.isEmpty(likesText)) {
            likesAndViewsLayout.setVisibility(View.VISIBLE);
            likesCountView.setText(likesText);
            likeLayout.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(viewsText)) {
            likesAndViewsLayout.setVisibility(View.VISIBLE);
            likeLayout.setVisibility(View.GONE);
            viewLayout.setVisibility(View.VISIBLE);
            viewsCountView.setText(viewsText);
        } else {
            // The inner rows keep their earlier visibility, but the hidden container hides them
            // too.
            likesAndViewsLayout.setVisibility(View.GONE);
        }
    }


}
