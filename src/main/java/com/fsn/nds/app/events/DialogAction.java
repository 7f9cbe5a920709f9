/*
 * Names the two outcomes of a dialog: closing it or applying it.
 */
package com.fsn.nds.app.events;

public enum DialogAction {
    CLOSE,
    APPLY
}
