/*
 * Holds two lookup tables that turn enum constants into small fixed case numbers, so a switch over
 * LoadState or WidgetType can branch on a stable int rather than on the ordinal itself. Each table
 * is sized to the enum's constant count at run time and filled once in the static initializer.
 * Slots for constants not listed keep the default 0.
 */
package com.evleno.ndn_sdk.view;

import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.LoadState;

public abstract class EnumSwitchMaps {
    /**
     * Indexed by LoadState ordinal: LOADING gives 1, SUCCESS 2, ERROR 3, and any other constant 0.
     */
    public static final /* synthetic */ int[] $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState;
    public static final /* synthetic */ int[] $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType;

    static {
        $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState = new int[LoadState.values().length];
        // Each assignment has its own try, so a constant missing from the enum at run time raises
        // NoSuchFieldError for that entry alone. The error is swallowed, that slot stays 0, and
        // the remaining entries are still filled.
        try {
            $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState[LoadState.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$utility$LoadState[LoadState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // WidgetType follows the same scheme with eight entries, CustomHeader as 1 through
        // CustomInfocusGrid as 8. EMPTY and any other unlisted type map to 0.
        $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType = new int[WidgetType.values().length];
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CustomHeader.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Banner.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.FullWidthImage.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.Grid.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.InFocus.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CustomGrid.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.TextGrid.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$nykaa$ndn_sdk$server_response$WidgetType[WidgetType.CustomInfocusGrid.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
