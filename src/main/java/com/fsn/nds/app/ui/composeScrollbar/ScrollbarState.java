/*
 * Enumerates three scrollbar display states: Active, Inactive and Dormant.
 */
package com.fsn.nds.app.ui.composeScrollbar;

public enum ScrollbarState {
    Active,
    Inactive,
    Dormant
}
