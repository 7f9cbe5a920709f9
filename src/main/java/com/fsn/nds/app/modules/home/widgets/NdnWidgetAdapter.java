/*
 * Wraps an NDN SDK widget item as a HomeComponent so the home feed can place it as a section. The
 * item's heading picks the layout, and its label, description, subtitle and style supply the
 * header, footer, badge and call-to-action data. The component holds no items of its own: count
 * returns zero, getItem returns null, and load and clear do nothing. Most getters tolerate a null
 * widget item, but getHeaderText and getLayoutType read it directly and so need it non-null.
 */
package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.model.WidgetData2;
import com.evleno.ndn_sdk.utility.WidgetItem;

public final class NdnWidgetAdapter extends HomeComponent {
    /**
     * Set once in the constructor and the only state this component keeps.
     */
    public final WidgetItem info;

    public NdnWidgetAdapter(WidgetItem widgetItem) {
        this.info = widgetItem;
    }

    @Override
    public final void load() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final int getAutoScrollInterval() {
        return 0;
    }

    @Override
    public final String getId() {
        return "";
    }

    @Override
    public final String getHeaderText() {
        // Dereferences info without a check, so a component built from a null item throws here.
        return this.info.label;
    }

    @Override
    public final int count() {
        return 0;
    }

    @Override
    public final HomeItem getItem(int position) {
        return null;
    }

    @Override
    public final HomeComponent.LayoutType getLayoutType() {
        WidgetItem widgetItem = this.info;
        String heading = widgetItem.heading;
        // The heading string, which getDeeplink also returns, is the server key that decides the
        // layout.
        WidgetData2.WidgetType widgetType = WidgetData2.WidgetType.parseServerKey(heading);
        HomeComponent.LayoutType layoutType = null;
        // Widget types not listed below leave layoutType null, and the method then returns that
        // null.
        switch (widgetType) {
            case FullWidthImage:
                layoutType = HomeComponent.LayoutType.FullWidthImage;
                break;
            case InFocus:
                layoutType = HomeComponent.LayoutType.InFocus;
                break;
            case Grid:
            // Grid and TextGrid headings both render with the same grid layout.
            case TextGrid:
                layoutType = HomeComponent.LayoutType.Grid;
                break;
            case Banner:
                layoutType = HomeComponent.LayoutType.Banner;
                break;
            case RecommendationWidget:
                // For recommendation widgets the section id picks the variant: only the rotating
                // subtype gets the rotating list, and every other section id falls back to a plain
                // horizontal list.
                WidgetData2.WidgetSubType recommendationSubType = WidgetData2.WidgetSubType.getWidgetSubTypeFromKey(widgetItem.sectionId);
                layoutType = recommendationSubType == WidgetData2.WidgetSubType.RotatingHorizontalProductList
                        ? HomeComponent.LayoutType.RotatingHorizontalProductList
                        : HomeComponent.LayoutType.HorizontalProductList;
                break;
            case Slider:
                layoutType = HomeComponent.LayoutType.Slider;
                break;
            case SplitBanner:
                layoutType = HomeComponent.LayoutType.SplitBanner;
                break;
            case DataWidget:
                // Data widgets choose among three layouts by section id: StyleSteals maps to its
                // own layout, Vertical to a vertical product list, and any other id to a
                // horizontal product list.
                WidgetData2.WidgetSubType dataWidgetSubType = WidgetData2.WidgetSubType.getWidgetSubTypeFromKey(widgetItem.sectionId);
                layoutType = dataWidgetSubType == WidgetData2.WidgetSubType.StyleSteals
                        ? HomeComponent.LayoutType.StyleSteals
                        : (dataWidgetSubType == WidgetData2.WidgetSubType.Vertical)
                        ? HomeComponent.LayoutType.VerticalProductList
                        : HomeComponent.LayoutType.HorizontalProductList;
                break;
            case RecentlyViewed:
                layoutType = HomeComponent.LayoutType.RecentlyViewed;
                break;
            case EXPLORE:
                layoutType = HomeComponent.LayoutType.ExploreWidget;
                break;
            case TaggedSlidingWidget:
                layoutType = HomeComponent.LayoutType.TaggedSlidingWidget;
                break;
        }
        return layoutType;
    }

    @Override
    public final String getDeeplink() {
        WidgetItem widgetItem = this.info;
        // Returns the same heading that getLayoutType parses, or an empty string when there is no
        // item.
        return widgetItem != null ? widgetItem.heading : "";
    }

    @Override
    public final WidgetStyle getStyle() {
        return null;
    }

    @Override
    public final String getFooterText() {
        WidgetItem widgetItem = this.info;
        if (widgetItem != null) {
            // Without an item the footer is null, not empty; getBadgeText behaves the same way.
            return widgetItem.description;
        }
        return null;
    }

    @Override
    public final String getBadgeText() {
        WidgetItem widgetItem = this.info;
        if (widgetItem != null) {
            return widgetItem.subtitle;
        }
        return null;
    }

    @Override
    public final String getCtaText() {
        WidgetItem widgetItem = this.info;
        // Both the item and its style have to be present; otherwise the call-to-action text is an
        // empty string rather than null, unlike the footer and badge text.
        return widgetItem != null && widgetItem.style != null ? this.info.style.getAppTopRightLabelActionData() : "";
    }

    @Override
    public final HomeItem.ActionType getActionType() {
        WidgetItem widgetItem = this.info;
        // The action type comes from the style's top-right label action type; with no item or no
        // style the header has no action.
        return (widgetItem == null || widgetItem.style == null)
                ? HomeItem.ActionType.None
                : HomeItem.ActionType.parseServerKey(this.info.style.getAppTopRightLabelActionType());
    }

    @Override
    public final int getColumnCount() {
        return 0;
    }

    @Override
    public final float getAspectRatio() {
        return 0.0f;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final String getTitle() {
        return null;
    }
}
