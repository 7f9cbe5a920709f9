/*
 * Tile layout settings served through the ExploreImpl.TileConfig interface. Integer codes and
 * flags are filled either by Gson from the serialized names or by createDefault. They are then
 * returned as they are or turned into fixed display labels. There are no setters, so values change
 * only through Gson or the factory.
 */
package com.fsn.nds.app.explore.config;

import com.fsn.nds.app.explore.ExploreImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ExploreTileLayoutConfig implements ExploreImpl.TileConfig {

    @Expose
    @SerializedName("tileLayoutConfig")
    private int tileLayoutConfig;

    @Expose
    @SerializedName("tileLine4Config")
    private int tileLine4Config;

    @Expose
    @SerializedName("tileIconConfig")
    private int tileIconConfig;

    @Expose
    @SerializedName("enableTileFrontEndTag")
    private boolean enableTileFrontEndTag;

    @Expose
    @SerializedName("enableDescAsTitle")
    private boolean enableDescAsTitle;

    @Expose
    @SerializedName("childWidgetWidth")
    private int childWidgetWidth;

    @Expose
    @SerializedName("childWidgetsSpacing")
    private int childWidgetsSpacing;

    @Expose
    @SerializedName("leftRightSpacing")
    private int leftRightSpacing;

    @Expose
    @SerializedName("childWidthToScreenRatio")
    private int childWidthToScreenRatio;

    @Expose
    @SerializedName("childAspectRatio")
    private int childAspectRatio;


    /**
     * Builds the fallback settings: spacing 10 on both axes, aspect ratio 75, and every other
     * field zero or false. Gson uses the implicit constructor instead, so a key missing from the
     * JSON leaves its field at 0 or false rather than these values.
     */
    public static ExploreTileLayoutConfig createDefault() {
        ExploreTileLayoutConfig config = new ExploreTileLayoutConfig();
        config.tileLayoutConfig = 0;
        config.tileLine4Config = 0;
        config.tileIconConfig = 0;
        config.enableTileFrontEndTag = false;
        config.enableDescAsTitle = false;
        config.childWidgetWidth = 0;
        config.childWidgetsSpacing = 10;
        config.leftRightSpacing = 10;
        config.childWidthToScreenRatio = 0;
        config.childAspectRatio = 75;
        return config;
    }


    @Override
    public final int getChildAspectRatio() {
        return childAspectRatio;
    }

    @Override
    public final int getChildWidgetsSpacing() {
        return childWidgetsSpacing;
    }

    @Override
    public final int getLeftRightSpacing() {
        return leftRightSpacing;
    }

    @Override
    public final String getTileIconPosition() {
        // Code 1 gives "top right" and 2 gives "center". Zero, negative numbers and any other
        // value give "no icon".
        switch (tileIconConfig) {
            case 1:
                return "top right";
            case 2:
                return "center";
            default:
                return "no icon";
        }
    }

    @Override
    public final String getTileLayoutLabel() {
        // Only the exact value 1 yields "text out"; 0, 2 or any other code yields "text in".
        return (tileLayoutConfig == 1 ? "text out" : "text in");
    }

    @Override
    public final String getTileLine4Label() {
        // Codes 1, 2 and 3 select upload date, views and likes. Every other code, including the
        // default 0, gives "empty".
        switch (tileLine4Config) {
            case 1:
                return "upload date";
            case 2:
                return "views";
            case 3:
                return "likes";
            default:
                return "empty";
        }
    }

    @Override
    public final int getChildWidthToScreenRatio() {
        return childWidthToScreenRatio;
    }

    @Override
    public final boolean isEnableDescAsTitle() {
        return enableDescAsTitle;
    }

    @Override
    public final boolean isEnableTileFrontEndTag() {
        return enableTileFrontEndTag;
    }
}
