/*
 * Holds a table from each WidgetType ordinal to a switch case number from 1 to 11, filled once
 * when the class loads. The array is sized to the number of enum constants, so every ordinal is a
 * valid index, and any type not listed keeps 0.
 */
package com.evleno.ndn_sdk.repository;

import com.evleno.ndn_sdk.server_response.WidgetType;

public abstract class WidgetTypeSwitchMap {

    /**
     * Maps each widget type's ordinal to its switch case.
     */
    public static final int[] $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType = new int[WidgetType.values().length];

    static {
        // Each entry sits in its own try block, so a constant missing from the WidgetType enum at
        // run time throws NoSuchFieldError only for that entry. That entry is skipped and left at
        // 0, while the others are still filled.
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.InFocus.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Slider.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Grid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Grid_V2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Banner.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CAROUSEL_V2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.SLIDING_WIDGET_V2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.RECOMMENDATION_WIDGET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.PRODUCT_WIDGET_V2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.PRODUCT_WIDGET_V3.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // LIST_VIEW_WIDGET takes 11, the highest case number; a constant without its own block
            // here reads as 0.
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.LIST_VIEW_WIDGET.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}
