/*
 * A plain mutable holder for one item: its style config and JSON, the source tile, display texts,
 * section identity, counters for depth and position, and the kind of user action it stands for. It
 * has no logic, and every field is public and set by callers.
 */
package com.evleno.ndn_sdk.utility;

import com.google.gson.JsonObject;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetParameters;
import com.evleno.ndn_sdk.server_response.ProductTile;

public final class WidgetItem {
    public WidgetConfig style;
    public JsonObject styleJson;

    public ProductTile node;




    public String heading;
    public String title;
    public String subtitle;
    public String description;
    public String sectionName;
    public String sectionTag;
    public String sectionId;
    public JsonObject metaJson;
    public JsonObject extraJson;
    public String label;


    public int lastIndex;

    public int depth;
    public int position;
    public int sectionPosition;
    public int columnCount;


    public ActionType actionType;

    public WidgetParameters config;
    public enum ActionType{
        Widget,header,
        AddToBagButton,
        SeeAll,VideoWidget,VideoWidgetShopNow,
        WishListItem,
        SelectShade,
        SelectSize,
        NotifyMe,
        RemoveProductFromWishList,AddProductIntoWishList,
        OtherButtonClick,
        SectionButton,Filter,Tab
    }
}
