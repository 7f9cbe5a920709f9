/*
 * Click listener for an action-bar badge button that calls onReady on the owning
 * MenuHelperActivity; the button itself goes to the TooltipBadgeListener base.
 */
package com.fsn.nds.app.utils;

import android.view.View;

import com.fsn.nds.app.widgets.ActionBarBadgeButton;

public final class MenuDismissListener extends MenuHelperActivity.TooltipBadgeListener {

    public final MenuHelperActivity activity;

    public MenuDismissListener(MenuHelperActivity activity, ActionBarBadgeButton view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onReady();
    }
}
