/*
 * Filled once in a static initialiser, from Grid_V2 as 1 through LIST_VIEW_WIDGET as 6, in the
 * order written below.
 */
package com.evleno.ndn_sdk.view.video_widget;

import com.evleno.ndn_sdk.server_response.WidgetType;

// Maps WidgetType ordinals to switch case indexes
public abstract class WidgetTypeOrdinalMap {
    /**
     * Sized to the enum's constant count; entries for types not assigned below stay 0.
     */
    public static final int[] $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType = new int[WidgetType.values().length];

    static {
        // Each assignment is wrapped so that a constant missing from WidgetType at runtime raises
        // NoSuchFieldError, which is swallowed and leaves that slot 0 instead of failing class
        // initialisation.
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Grid_V2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CAROUSEL_V2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.SLIDING_WIDGET_V2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Tabbed_Grid_V2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.PRODUCT_WIDGET_V2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.LIST_VIEW_WIDGET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
