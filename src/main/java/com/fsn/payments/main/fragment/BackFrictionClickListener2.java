/*
 * Routes a click on the back-friction bottom sheet to one of two static handlers on
 * BackFrictionBottomSheet, chosen by the clickType fixed at construction.
 */
package com.fsn.payments.main.fragment;

import android.view.View;

public final class BackFrictionClickListener2 implements View.OnClickListener {
    public final int clickType;
    public final BackFrictionBottomSheet bottomSheet;

    public BackFrictionClickListener2(BackFrictionBottomSheet bottomSheet, int clickType) {
        this.clickType = clickType;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        BackFrictionBottomSheet bottomSheet = this.bottomSheet;
        // Only 0 selects the proceed handler; every other value, negative ones included, falls
        // through to the close handler.
        switch (clickType) {
            case 0:
                BackFrictionBottomSheet.onProceedClicked(bottomSheet, view);
                return;
            default:
                BackFrictionBottomSheet.onCloseClicked(bottomSheet, view);
                return;
        }
    }
}
