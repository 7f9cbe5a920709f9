/*
 * Declares a two-value open or closed state enum inside a holder class.
 */
package com.fsn.nds.app.utils;

public final class ToggleStates {

    public enum ToggleState {
        OPEN, CLOSED
    }
}
