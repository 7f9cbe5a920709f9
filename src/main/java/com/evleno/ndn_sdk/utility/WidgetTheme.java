package com.evleno.ndn_sdk.utility;

import android.content.res.Resources;

import com.evleno.ndn_sdk.NdnResources;

/**
 * Each theme pairs a width divisor with a layout resource id, where 0 marks themes that have no
 * layout of their own. Only Default counts as having no custom theme, even though several other
 * themes also have layout id 0.
 */
public enum WidgetTheme {
    TopBanner(1.2, NdnResources.LayoutIds.ndn_sliding_widget_theme_top_banner),
    TopCategories(3.5, NdnResources.LayoutIds.ndn_sliding_widget_theme_top_categories),
    BrandsWeLove(1.8, NdnResources.LayoutIds.ndn_sliding_widget_theme_brand_we_love),
    CuratedCollection(2.5, NdnResources.LayoutIds.ndn_widget_theme_currated_collection),
    FancyWidget(1.2, NdnResources.LayoutIds.ndn_widget_theme_fancy_widget),
    NewAbroadWidget(2.0, NdnResources.LayoutIds.ndn_widget_theme_new_abroad),
    ContentWidget(1.0, NdnResources.LayoutIds.ndn_widget_theme_content_widget),
    TransparentBackground(3.5,0),
    ButtonOutline(2.0,NdnResources.LayoutIds.ndn_widget_item_button_outline),
    LeftTransparentTextArea(1.0,0),
    PageTile(1.0,0),
    ExploreWidget(1.0,0),
    Default(0.0,0);

    WidgetTheme(double itemWidthRatio, int layoutId){
        this.itemWidthRatio = itemWidthRatio;
        this.layoutId = layoutId;
    }
    double itemWidthRatio;
    int layoutId;

    /**
     * Divides the system screen width by the divisor: 1080 px at 3.5 gives 308 px. Default returns
     * 0 here rather than dividing by its 0.0 ratio.
     */
    public int getItemWidth(){
        if(!hasCustomTheme()){
            return 0;
        }
        return (int)(Resources.getSystem().getDisplayMetrics().widthPixels/itemWidthRatio);
    }
    public int getLayoutId(){
        return layoutId;
    }

    public boolean hasCustomTheme() {
        return !(this == Default);
    }
}
