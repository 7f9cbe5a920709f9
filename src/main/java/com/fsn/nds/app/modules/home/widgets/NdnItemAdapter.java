/*
 * Adapts an NDN SDK widget item to the home screen's HomeItem interface, so the home feed can read
 * titles, descriptions, images and link data from it. The WidgetItem constructor keeps the item
 * and its config parameters, and most getters read from those parameters, falling back to an empty
 * string or ActionType.None when they are absent. The JSON constructor fills only response and
 * leaves info and serverItem null, so an item built that way answers every getter with its
 * fallback.
 */
package com.fsn.nds.app.modules.home.widgets;

import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.app.modules.home.dynamichomepage.model.DynamicHomeWidget;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.utility.WidgetItem;

public final class NdnItemAdapter implements HomeItem {
    public WidgetItem info;
    public DynamicHomeWidget response;
    /**
     * Config parameters taken from the widget item; when null, each getter that reads it returns
     * its fallback instead of throwing.
     */
    public WidgetParameters serverItem;

    public NdnItemAdapter(String json) {
        // Parses the JSON into a DynamicHomeWidget through the shared Gson helper; nothing here
        // sets info or serverItem.
        this.response = (DynamicHomeWidget) GsonHelper.getInstance().fromJson(DynamicHomeWidget.class, json);
    }

    public NdnItemAdapter(WidgetItem widgetItem) {
        this.info = widgetItem;
        // The widget item must be non-null because its config is read here, but a null config is
        // allowed and only makes the getters return their fallbacks.
        this.serverItem = widgetItem.config;
    }

    @Override
    public final String getActionData() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getAppLinkData();
    }

    @Override
    public final ActionType getActionType() {
        WidgetParameters widgetParameters = this.serverItem;
        // The server's app-link type string is turned into an ActionType by parseServerKey; with
        // no parameters the item has no action.
        return widgetParameters == null ? ActionType.None : ActionType.parseServerKey(widgetParameters.getAppLinkType());
    }

    @Override
    public final String getColorHex() {
        return "";
    }

    @Override
    public final String getCtaLabel() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getTileId();
    }

    @Override
    public final String getDescription() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getSubDescription();
    }

    @Override
    public final String getFilterData() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getFilterData();
    }

    @Override
    public final String getImageUrl2() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getSubDescription();
    }

    /** The widget's first image. */
    @Override
    public final String getImageUrl() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getImage1();
    }

    @Override
    public final String getImageUrlForSize(int width, int height) {
        // Returns null rather than the empty string used by the other getters, so a caller has to
        // check for null before using the result.
        return null;
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final String getLink() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getTrackingParameters();
    }

    @Override
    public final String getProductImage() {
        WidgetItem widgetItem = this.info;
        // Reads from the widget item itself rather than its config, so this value is still
        // available when config is null.
        return widgetItem == null ? "" : widgetItem.sectionName;
    }

    @Override
    public final String getSectionName() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getHighlightedDescription();
    }

    @Override
    public final String getSubtitle() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getDescriptionText();
    }

    @Override
    public final String getTitle() {
        WidgetParameters widgetParameters = this.serverItem;
        return widgetParameters == null ? "" : widgetParameters.getDisplayTitle();
    }

    @Override
    public final double getValue() {
        // Always zero; nothing from the widget item feeds a numeric value.
        return 0.0d;
    }
}
