/*
 * Forwards debounced clicks on the size dialog's size-guide text and wishlist icon back to that
 * dialog. The binding class creates one instance per view, and the action code fixed at
 * construction decides which dialog method runs.
 */
package com.fsn.nds.app.modules.pdp.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ActionClickListener extends DebouncingOnClickListener {
    public final int action;
    public final SelectSizeDialog dialog;

    public ActionClickListener(SelectSizeDialog selectSizeDialog, int action) {
        this.action = action;
        this.dialog = selectSizeDialog;
    }

    // 0 is the size guide link, anything else the wishlist icon
    @Override
    public final void doClick(View view) {
        switch (action) {
            case 0:
                dialog.onReferSizeClick();
                return;
            default:
                dialog.toggleWishList();
                return;
        }
    }
}
