/*
 * Gson-bound child entry of a home widget; of its three fields only source has a getter, and
 * HomeWidget reads it from the first child for image URL and aspect ratio.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HomeWidgetChild {

    @SerializedName("wid")
    @Expose
    private String widgetId;

    @SerializedName("positionInParent")
    @Expose
    private String positionInParent;

    @SerializedName("source")
    @Expose
    private ResponsiveImage source;

    public HomeWidgetChild() {
    }

    public ResponsiveImage getSource() {
        return source;
    }
}
