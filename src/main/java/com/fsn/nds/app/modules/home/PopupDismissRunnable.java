/*
 * Runnable that dismisses the given coach-mark popup if it is still showing; kind 0 and every
 * other kind do the same.
 */
package com.fsn.nds.app.modules.home;

import android.widget.PopupWindow;

import com.fsn.nds.app.widgets.CoachMarkPopup;

public final class PopupDismissRunnable implements Runnable {

    public final int kind;
    public final CoachMarkPopup popup;

    public PopupDismissRunnable(final CoachMarkPopup popup, final int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final PopupWindow popupWindow = popup;
        switch (kind) {
            case 0:
                // Checking isShowing first means a popup that is already closed is left alone when
                // this runs later.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
        }
    }
}
