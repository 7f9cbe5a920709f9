/*
 * Gson model of one page widget: id, type key, parent link, image source, configuration parameters
 * and child tiles. It also holds runtime state (metadata, loaded, the tab flag) that callers set.
 * The app-link and tracking getters read from the "tracking_metadata" object inside metadata.
 */
package com.evleno.ndn_sdk.server_response;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Widget {
    @SerializedName("wid")
    private String widgetId;

    @Expose
    @SerializedName("source")
    private ImageSet source;

    @SerializedName("wtype")
    private String widgetType;

    @SerializedName("positionInParent")
    private String  positionInParent;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("parameters")
    private WidgetConfig parameters;

    @SerializedName("children")
    private List<ProductTile> children;

    /**
     * Extra metadata passed back with the widget, e.g. its tracking metadata.
     */
    public JsonObject metadata;

    /**
     * Whether the widget's data has already been loaded.
     */
    public boolean loaded;

    /**
     * Set for widgets shown as dynamic tabs.
     */
    public boolean mIsDynamicTabbedWidget;

    public Widget(){

    }

    /**
     * metadata must be non-null before this is called. If "tracking_metadata" or the key is
     * absent, the result is "" rather than null.
     */
    public String getAppLinkType(){
        if (metadata.getAsJsonObject("tracking_metadata") != null && metadata.getAsJsonObject("tracking_metadata").get("app_link_type") != null)
            return metadata.getAsJsonObject("tracking_metadata").get("app_link_type").getAsString();
        else
            return "";
    }

    public String getAppLinkData(){
        if (metadata.getAsJsonObject("tracking_metadata") != null && metadata.getAsJsonObject("tracking_metadata").get("app_link_data") != null)
            return metadata.getAsJsonObject("tracking_metadata").get("app_link_data").getAsString();
        else
            return "";
    }

    public ImageSet getSource(){
        return source;
    }

    public String getPositionInParent(){
        return positionInParent;
    }

    public JsonObject getTrackingMetadata()
    {
        // A fresh empty JsonObject is returned when none exists, so entries added to it are not
        // kept in metadata.
        return (metadata.getAsJsonObject("tracking_metadata") != null) ?
                metadata.getAsJsonObject("tracking_metadata") : new JsonObject();
    }

    /**
     * Returns the child tiles of this widget.
     */
    public List<ProductTile> getChildren(){
        return children;
    }

    /**
     * Returns the widget specific configuration parameters.
     */
    public WidgetConfig getParameters()
    {
        return parameters;
    }


    public String getParentId(){
        return parentId;
    }

    public void enableTabs(){
        mIsDynamicTabbedWidget = true;
    }

    public String getWidgetId(){
        return widgetId;
    }

    /**
     * The raw wtype string is parsed again on every call by WidgetType.parseWidgetTypeKey.
     */
    public WidgetType getWidgetType(){
        return WidgetType.parseWidgetTypeKey(widgetType);
    }

    /**
     * Takes a raw ArrayList, so element types are not checked here.
     */
    public void setChildren(ArrayList _newChildren){
        children = _newChildren;
    }

    /**
     * In this class, loaded and the tab flag only ever go from false to true; nothing here clears
     * them.
     */
    public void markLoaded(){
        loaded = true;
    }
}
