/*
 * Builds a lookup table, once when the class is initialized, that turns a WidgetType constant's
 * ordinal into a fixed case number from 1 to 26. Code that branches on widget type can index the
 * table with a constant's ordinal and switch on the resulting small integer. Because of this, the
 * case numbers stay the same even if the enum's declaration order changes. Each assignment is
 * guarded on its own, so one absent constant does not stop the rest from being filled.
 */
package com.evleno.ndn_sdk.view.adapter;

import com.evleno.ndn_sdk.server_response.WidgetType;

// Maps each widget type's ordinal to its switch case index.
public abstract class WidgetTypeSwitchMap {
    /**
     * Sized to the number of enum constants so every ordinal is a valid index; entries for
     * constants not assigned below keep Java's default of 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType = new int[WidgetType.values().length];

    static {
        // If the runtime WidgetType has no EMPTY constant, reading it throws NoSuchFieldError;
        // catching it per entry leaves that slot at 0 and lets the remaining assignments run.
        try {
            // Example: if EMPTY's ordinal were 0, index 0 would hold 1, so a lookup for EMPTY
            // yields case 1.
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.WEB_VIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.TIMER_WIDGET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.FITCODE_PROFILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.BUTTON_GRID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.TAGGED_SLIDING_WIDGET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.SLIDING_WIDGET_V2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.GROUP_WIDGET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Tabbed_Grid_V2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.TABBED_WIDGET.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.RECOMMENDATION_WIDGET.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.PRODUCT_WIDGET_V3.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.PRODUCT_WIDGET_V2.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the order of these blocks, not the enum's ordinals, so
        // FullWidthImage gets 14 wherever it is declared in WidgetType.
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.FullWidthImage.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CustomHeaderV2.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CustomHeader.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Grid_V2.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CAROUSEL_V2.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Grid.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Banner.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.TextGrid.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Slider.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.SplitBanner.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.InFocusFullWidthImage.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.InFocus.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        // LIST_VIEW_WIDGET takes the highest case number, 26; a constant with no guarded block of
        // its own here maps to 0.
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.LIST_VIEW_WIDGET.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
    }
}
