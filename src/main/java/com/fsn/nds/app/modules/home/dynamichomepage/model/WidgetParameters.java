package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Contains parameters to configure the widget.
 */
public final class WidgetParameters {
    @SerializedName("app_layout")
    @Expose
    private String appLayout;

    /**
     * Reads 0 when no_of_cols is absent from the JSON.
     */
    @SerializedName("no_of_cols")
    @Expose
    private int columns;

    @SerializedName("tracking_parameters")
    @Expose
    private String trackingParameters;

    @SerializedName("tile_id")
    @Expose
    private String tileId;

    public int getColumns() {
        return columns;
    }

    public WidgetStyle.LayoutType getLayoutType() {
        // The raw app_layout string, which may be null, is passed on to WidgetStyle.LayoutType for
        // mapping.
        return WidgetStyle.LayoutType.getLayoutTypeFromServerValue(appLayout);
    }

    public String getTileId() {
        return tileId;
    }
}
